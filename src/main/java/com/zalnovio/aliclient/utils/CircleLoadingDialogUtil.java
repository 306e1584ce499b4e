package com.zalnovio.aliclient.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * One shared loading dialog: a spinner with a message. Both calls may come from network threads,
 * so the work is done on the main thread.
 */
public class CircleLoadingDialogUtil {
    private static ProgressDialog progressDialog;

    /**
     * Shows the dialog on the given activity, replacing one already shown. Nothing is shown when
     * the context is not an activity or the activity is finishing.
     */
    public static void showCircleProgressDialog(final Context context, final String msg) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                dismiss();
                progressDialog = new ProgressDialog(context);
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.setMessage(msg);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
        });
    }

    public static void dismissCircleProgressDialog() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }

    private static void dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
