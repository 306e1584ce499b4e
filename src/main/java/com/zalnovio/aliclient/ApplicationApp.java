/*
 * Keeps a static reference to the running application and starts the trade SDK asynchronously when
 * the process starts. On success it applies affiliate settings; on failure it only logs the code
 * and message.
 */
package com.zalnovio.aliclient;

import android.app.Application;
import android.util.Log;

import com.ali.auth.third.core.MemberSDK;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.android.trade.model.AlibcTaokeParams;

public class ApplicationApp extends Application{
    /**
     * Assigned in onCreate, so getApplicationApp returns null until the application has been
     * created.
     */
    private static ApplicationApp applicationApp;

    public static ApplicationApp getApplicationApp() {
        return applicationApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        applicationApp = this;
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {
                // Runs only after asyncInit succeeds, so Constant.taokeParams stays null before
                // then or if initialization fails.
                AlibcTradeSDK.setSyncForTaoke(true);
                AlibcTradeSDK.setForceH5(true);
                Constant.taokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID","","");
                AlibcTradeSDK.setTaokeParams(Constant.taokeParams);
                AlibcTradeSDK.setISVVersion("1.0");
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i("error_",code+"......"+msg);
            }
        });
        MemberSDK.turnOnDebug();
    }

    /** The trade SDK set up in onCreate serves every screen, so it is released only with the application. */
    @Override
    public void onTerminate() {
        super.onTerminate();
        AlibcTradeSDK.destory();
    }
}
