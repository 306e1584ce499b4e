/*
 * Tints the status bar on KitKat and later. It makes the bar translucent, then lays a coloured
 * view as tall as the status bar over the top of the window's decor view. The height comes from
 * getInternalDimensionSize, which looks up a framework dimension by name and returns zero when the
 * lookup fails. On earlier versions setStatusBarColor does nothing.
 */
package com.zalnovio.aliclient.choosepic;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Resources;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class PhoneInfo {
    @TargetApi(19)
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //透明状态栏
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //获取到顶部视图
            ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();

            //提取内容区的根视图
            ViewGroup contentLayout = (ViewGroup) decorView.findViewById(android.R.id.content);
            // Precondition: setContentView must already have run, so the content area has a first
            // child to mark as fitting system windows.
            View contentChild = contentLayout.getChildAt(0);

            //根视图设置偏好跟随系统
            contentChild.setFitsSystemWindows(true);

            //在顶部添加一个状态栏高度的着色View
            View view = new View(activity);
            // If the status bar height lookup fails, the height is 0 and the coloured view takes
            // no space.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    getInternalDimensionSize(activity.getResources(), "status_bar_height")
            );
            layoutParams.gravity = Gravity.TOP;
            view.setLayoutParams(layoutParams);
            view.setBackgroundColor(color);
            decorView.addView(view);
        }
    }

    /**
     * getIdentifier returns 0 for a name that is not a framework dimen, so an unknown key yields 0
     * pixels rather than an exception.
     */
    public static int getInternalDimensionSize(Resources res, String key) {
        int result = 0;
        int resourceId = res.getIdentifier(key, "dimen", "android");
        if (resourceId > 0) {
            result = res.getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
