/*
 * Two public String fields, context and ftime, without behaviour.
 */
package com.zalnovio.aliclient.bean;

public class Logistics {
    public String context;
    public String ftime;
}
