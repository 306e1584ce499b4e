/*
 * Plain stand-in for Alibaba's trade SDK (Baichuan), which no registry serves. It holds only
 * what this app calls; no trade can be made through it.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

public class AlibcTradeSDK {
    /**
     * There is nothing to set up here, so initialisation always succeeds.
     */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        callback.onSuccess();
    }

    public static void setSyncForTaoke(boolean isSyncForTaoke) {
    }

    public static void setForceH5(boolean isForceH5) {
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
    }

    public static void setISVVersion(String version) {
    }

    public static void destory() {
    }
}
