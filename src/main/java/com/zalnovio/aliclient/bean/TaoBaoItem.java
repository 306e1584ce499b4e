/*
 * Declares no fields and no methods, so instances carry no data.
 */
package com.zalnovio.aliclient.bean;

public class TaoBaoItem {
}
