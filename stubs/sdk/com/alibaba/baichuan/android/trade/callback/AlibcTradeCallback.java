/*
 * Plain stand-in for Alibaba's trade SDK (Baichuan), which no registry serves. It holds only
 * what this app calls; no trade can be made through it.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.android.trade.model.TradeResult;

public interface AlibcTradeCallback {
    void onTradeSuccess(TradeResult tradeResult);

    void onFailure(int code, String msg);
}
