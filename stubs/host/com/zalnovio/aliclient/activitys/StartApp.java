/*
 * Stand-in for the device that hosts the app: Robolectric starts the manifest's Application and
 * then its launcher activity, as Android does, against the server stand-in, and prints what the
 * home screen shows. Run: mvn -q test -Dtest=StartApp (see README).
 */
package com.zalnovio.aliclient.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zalnovio.aliclient.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShopServer server = ShopServer.start(0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            MainActivity home = (MainActivity) activity;
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end && (home.imgs.isEmpty() || home.horOneMenu.getAdapter() == null
                    || home.gvGoods.getAdapter() == null || ShadowDialog.getLatestDialog() == null)) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + " ==");
            System.out.println("Banner: " + home.imgs);
            System.out.println("Categories: " + texts(home.horOneMenu.getAdapter(), R.id.tv_txt));
            ListAdapter goods = home.gvGoods.getAdapter();
            for (int i = 0; goods != null && i < goods.getCount(); i++) {
                View row = goods.getView(i, null, home.gvGoods);
                System.out.println("Goods: " + text(row, R.id.tv_title) + " | " + text(row, R.id.tv_price)
                        + " | 返 " + text(row, R.id.tv_rebate) + " | 券 " + text(row, R.id.tv_ticket));
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + text(dialog.getWindow().getDecorView(), android.R.id.message).trim());
            }
        } finally {
            server.stop();
        }
    }

    private static String texts(ListAdapter adapter, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(text(adapter.getView(i, null, null), id));
        }
        return out.toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
