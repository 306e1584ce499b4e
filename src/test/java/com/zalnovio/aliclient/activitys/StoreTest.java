/*
 * Drives the offline store screens under Robolectric. Each test signs in or not, sets the static
 * Constant fields the screens read, starts a screen, and follows the intent it fires to the next
 * one. Assertions check both what the views show and what server.store recorded, such as collects,
 * orders and paid orders. Constant is shared by every test, so each test sets the merchant fields
 * it needs before it starts a screen. waitUntil moves the main looper's clock forward, which
 * delayed posts such as the order-status poll need before they run.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps2d.model.LatLng;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store.MerchantOrder;

/** A store's page, its map, and paying a bill there. */
public class StoreTest extends AppTestCase {

    /**
     * Reads which drawable resource the collect ImageView was built from. This lets a test tell
     * stroe_collect_no (not collected) from my_collect (collected) without looking at pixels.
     */
    static int icon(OffLineStoreActivity st) {
        return shadowOf(st.ivStoreCollect.getDrawable()).getCreatedFromResId();
    }

    /** Lets time pass on the main looper (for delayed posts) until the condition holds. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Gives up after 300 rounds, which is 150 s of looper time and about 6 s of real sleep.
        // The short real sleep gives work on other threads time to progress between steps.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(20);
        }
        // Checks once more so that a condition never met fails the test instead of returning
        // quietly.
        assertTrue(condition.call());
    }

    @Test
    public void storeDetailCollectPhoneNearbyAndMap() throws Exception {
        loginAs("13800000001");
        // Constant is static, so values left by other tests would carry over unless they are set
        // here, before the screen starts.
        Constant.merchant_type_id = "1";
        Constant.merchant_type_id2 = "";
        NearByActivity nb = start(NearByActivity.class);
        idleUntil(() -> nb.lvNearbyStore.getAdapter() != null);
        nb.lvNearbyStore.performItemClick(null, 2, 2);
        OffLineStoreActivity st = follow(nb, OffLineStoreActivity.class);
        // flag becomes "N" here and "Y" for the collected store below, matching the
        // stroe_collect_no and my_collect icons checked next.
        idleUntil(() -> st.flag.equals("N") && st.tvTime.length() > 0 && st.lvNearbyStore.getAdapter() != null);
        assertEquals("快乐汉堡", st.tvStoreName.getText().toString());
        assertEquals("浙江省杭州市拱墅区湖墅南路20号", st.tvStoreLocation.getText().toString());
        assertEquals("星期一至星期日  8时至23时", st.tvTime.getText().toString());
        assertEquals(View.VISIBLE, st.llWifi.getVisibility());
        assertEquals(View.GONE, st.llPark.getVisibility());
        assertEquals(View.VISIBLE, st.llRoom.getVisibility());
        assertEquals(View.VISIBLE, st.llWater.getVisibility());
        assertEquals(R.drawable.stroe_collect_no, icon(st));

        // Each click flips the collect state on the server. merchantCollects under key "2" gains
        // store "3", which is the merchant id the bill at the end also records, and loses it on
        // the second click.
        st.ivStoreCollect.performClick();
        idleUntil(() -> icon(st) == R.drawable.my_collect);
        assertTrue(server.store.merchantCollects.get("2").contains("3"));
        st.ivStoreCollect.performClick();
        idleUntil(() -> icon(st) == R.drawable.stroe_collect_no);
        assertTrue(!server.store.merchantCollects.get("2").contains("3"));
        // This store has no phone, so the click shows a toast instead of starting a dial intent;
        // compare with the first store below.
        st.ivCallPhone.performClick();
        assertEquals("暂无客服电话", lastToast());

        assertEquals(5, st.lvNearbyStore.getCount());
        // Scrolling to the end asks for another page. Nothing more comes back, so the end toast
        // shows and the count stays 5.
        scrollToEnd(st.scrollView);
        idleUntil(() -> "我是有底线的！".equals(lastToast()));
        assertEquals(5, st.lvNearbyStore.getCount());
        st.lvNearbyStore.performItemClick(null, 0, 0);
        OffLineStoreActivity first = follow(st, OffLineStoreActivity.class);
        idleUntil(() -> first.flag.equals("Y") && !first.tel.isEmpty());
        assertEquals(R.drawable.my_collect, icon(first));
        st.ivStoreCollect.performClick();   // back on the first store, which is not collected yet
        // st stays alive under the new screen, so its button still answers and collects store 3
        // again.
        idleUntil(() -> server.store.merchantCollects.get("2").contains("3"));
        first.ivCallPhone.performClick();
        // The first store has a phone, so the click starts an ACTION_DIAL intent, which the shadow
        // records instead of a toast.
        Intent dial = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL + " tel:0571-88880001", dial.getAction() + " " + dial.getData());

        click(first.tvStoreLocation);
        MapActivity map = follow(first, MapActivity.class);
        LatLng centre = map.aMap.getCameraPosition().target;
        // The camera target must equal the store's coordinates within 1e-5, while the marker only
        // needs to fall within 0.01.
        assertEquals(30.28, centre.latitude, 1e-5);
        assertEquals(120.13, centre.longitude, 1e-5);
        assertEquals(30.28, map.marker.getPosition().latitude, 0.01);
        assertEquals(120.13, map.marker.getPosition().longitude, 0.01);

        click(st.btnPay);
        MaiDanActivity md = follow(st, MaiDanActivity.class);
        md.etMoney.setText("10");
        md.findViewById(R.id.btn_pay).performClick();
        idleUntil(() -> md.orderNum != null);
        // The bill started from st records st's merchant, 3, and not the first store's merchant.
        assertEquals("3", server.store.merchantOrders.get(md.orderNum).merchant_id);
    }

    @Test
    public void billIsPaidOnlyWhenTheOrderIsPaid() throws Exception {
        loginAs("13800000001");
        // The store screen is started directly, so the merchant it shows comes only from this
        // Constant field.
        Constant.merchant_id = "1";
        OffLineStoreActivity st = start(OffLineStoreActivity.class);
        st.btnPay.performClick();
        MaiDanActivity md = follow(st, MaiDanActivity.class);
        // With no amount entered, the screen shows a toast and creates no order on the server.
        md.findViewById(R.id.btn_pay).performClick();
        assertEquals("请输入消费金额", lastToast());
        assertTrue(server.store.merchantOrders.isEmpty());

        // Counts order-status requests from here on, so the test can see the screen polling while
        // the order is unpaid.
        AtomicInteger polls = requests("MerchantOrder/getOrderMsg");
        md.etMoney.setText("25.5");
        md.findViewById(R.id.rb_zfb).performClick();
        md.findViewById(R.id.btn_pay).performClick();
        idleUntil(() -> md.orderNum != null);
        MerchantOrder o = server.store.merchantOrders.get(md.orderNum);
        // The typed "25.5" is stored as "25.50", and choosing rb_zfb gives pay_method 2.
        assertEquals("1 25.50 2", o.merchant_id + " " + o.money + " " + o.pay_method);
        assertEquals("订单号：" + o.order_num, md.tvOrderNum.getText().toString());
        assertTrue(Constant.codeUrl.contains(o.order_num));

        // At least two polls with no next screen show that the screen keeps asking and does not
        // move on while the order is unpaid.
        waitUntil(() -> polls.get() >= 2);
        assertNull(nextScreen(md));
        // The server answers requests while the test runs, so the order is marked paid under the
        // same lock the other tests take before they change server data.
        synchronized (server.store) {
            server.store.paidOrders.add(o.order_num);
        }
        // The next poll sees the payment, and the bill screen finishes and opens the success
        // screen.
        waitUntil(() -> md.isFinishing());
        MaiDanSuccessActivity ok = follow(md, MaiDanSuccessActivity.class);
        assertEquals("￥  25.50", ok.tvMoney.getText().toString());
    }

    @Test
    public void withoutLoginStoreAndBillAskToLogIn() throws Exception {
        // No login comes first. The store screen shows a toast and sends the user to
        // LoginActivity, and paying does the same without creating an order.
        Constant.merchant_id = "1";
        OffLineStoreActivity st = start(OffLineStoreActivity.class);
        idleUntil(() -> "请先登录".equals(lastToast()));
        assertEquals("LoginActivity", nextScreen(st));
        st.btnPay.performClick();
        MaiDanActivity md = follow(st, MaiDanActivity.class);
        md.etMoney.setText("10");
        md.findViewById(R.id.btn_pay).performClick();
        awaitNext(md);
        assertEquals("LoginActivity", nextScreen(md));
        assertTrue(server.store.merchantOrders.isEmpty());
    }
}
