/*
 * A callback pair that takes string arrays: one for a selection, one for unchecking.
 */
package com.zalnovio.aliclient.bean;

public interface SKUInterface {
    public void selectedAttribute(String[] select);
    public void uncheckAttribute(String[] btn);
}
