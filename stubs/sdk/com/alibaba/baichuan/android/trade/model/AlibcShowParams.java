/*
 * Plain stand-in for Alibaba's trade SDK (Baichuan), which no registry serves. It holds only
 * what this app calls; no trade can be made through it.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    public AlibcShowParams(OpenType openType, boolean isClose) {
    }
}
