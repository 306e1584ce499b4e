/*
 * Plain stand-in for Alibaba's trade SDK (Baichuan), which no registry serves. It holds only
 * what this app calls; no trade can be made through it.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String subPid;

    public AlibcTaokeParams(String pid, String unionId, String subPid) {
        this.pid = pid;
        this.unionId = unionId;
        this.subPid = subPid;
    }
}
