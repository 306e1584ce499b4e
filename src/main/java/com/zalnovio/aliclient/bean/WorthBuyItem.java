package com.zalnovio.aliclient.bean;

/**
 * Has no fields: it is only declared as a list type.
 */
public class WorthBuyItem {
}
