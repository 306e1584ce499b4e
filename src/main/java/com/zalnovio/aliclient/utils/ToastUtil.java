package com.zalnovio.aliclient.utils;

import android.widget.Toast;

import com.zalnovio.aliclient.ApplicationApp;

/**
 * Short toasts on the application context. Callers on network threads are posted to the main
 * thread.
 */
public class ToastUtil {
    public static void showToast(final String msg) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationApp.getApplicationApp(), msg, Toast.LENGTH_SHORT).show();
            }
        };
        CircleLoadingDialogUtil.runOnMainThread(show);
    }
}
