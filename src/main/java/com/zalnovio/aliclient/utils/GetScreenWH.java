/*
 * Reads the width from the display metrics of the context's resources.
 */
package com.zalnovio.aliclient.utils;

import android.content.Context;

public class GetScreenWH {
    /**
     * The screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
