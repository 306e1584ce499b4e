/*
 * Plain stand-in for Alibaba's trade SDK (Baichuan), which no registry serves. It holds only
 * what this app calls; no trade can be made through it.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;

import java.util.Map;

public class AlibcTrade {
    /**
     * No trade page can be opened here, so the callback always gets a failure.
     */
    public static void show(Activity activity, AlibcMyCartsPage page, AlibcShowParams showParams,
                            AlibcTaokeParams taokeParams, Map<String, String> exParams,
                            AlibcTradeCallback callback) {
        callback.onFailure(-1, "trade SDK not available");
    }
}
