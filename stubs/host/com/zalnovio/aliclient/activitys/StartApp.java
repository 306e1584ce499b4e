/*
 * Stand-in for the device that hosts the app: Robolectric starts the manifest's Application and
 * then its launcher activity, as Android does, against the server stand-in, and prints what the
 * home screen shows. Run: mvn -q test -Dtest=StartApp (see README).
 */
package com.zalnovio.aliclient.activitys;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class StartApp extends AppTestCase {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        MainActivity home = (MainActivity) activity;
        idleUntil(() -> !home.imgs.isEmpty() && home.horOneMenu.getAdapter() != null
                && home.gvGoods.getAdapter() != null && versionDialog() != null && versionDialog().isShowing());
        System.out.println("== " + activity.getClass().getSimpleName() + " ==");
        System.out.println("Banner: " + home.imgs);
        System.out.println("Categories: " + texts(home.horOneMenu.getAdapter(), R.id.tv_txt));
        ListAdapter goods = home.gvGoods.getAdapter();
        for (int i = 0; i < goods.getCount(); i++) {
            View row = goods.getView(i, null, home.gvGoods);
            System.out.println("Goods: " + text(row, R.id.tv_title) + " | " + text(row, R.id.tv_price)
                    + " | 返 " + text(row, R.id.tv_rebate) + " | 券 " + text(row, R.id.tv_ticket));
        }
        System.out.println("Dialog: " + text(versionDialog().getWindow().getDecorView(), android.R.id.message).trim());
    }

    private static String texts(ListAdapter adapter, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(text(adapter.getView(i, null, null), id));
        }
        return out.toString();
    }
}
