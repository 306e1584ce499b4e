/*
 * Follows WorthBuyJDSecondActivity through its view ids: the category strip, the goods list paged
 * by scrolling, switching category, and a goods row opening its coupon link in
 * TicketWebJDActivity's WebView. A second test reads WorthBuyJDActivity's overview list and its
 * hand-off to the second screen. The last test calls the RequestApi category methods directly,
 * with a ResponseCallBack that records names. The loading dialog closing is used as the sign that
 * a reply has been handled.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.JDItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** JD goods by category, their coupon page, the JD category overview and the JD category calls. */
public class JdTest extends AppTestCase {

    /**
     * Only meaningful once a request has shown its dialog, and it reads only the latest one.
     */
    private static boolean loaded() {
        return !ShadowDialog.getLatestDialog().isShowing();   // the loading dialog closes on the reply
    }

    @Test
    public void jdGoodsOfTheChosenCategoryPageByPage() throws Exception {
        synchronized (server.store) {   // 24 goods in the first category: a page of 20, a page of 4, then an empty page
            JsonArray products = server.store.catalog.getAsJsonArray("jd_products");
            for (int i = 1; i <= 21; i++) {
                // Each copy of the first product keeps its category fields, so the 21 copies join
                // the first category and bring it to 24.
                JsonObject p = products.get(0).getAsJsonObject().deepCopy();
                p.addProperty("productName", "测试耳机 " + i);
                products.add(p);
            }
        }
        MainActivity main = start(MainActivity.class);
        click(main, R.id.iv_jd);
        WorthBuyJDSecondActivity jd = follow(main, WorthBuyJDSecondActivity.class);
        idleUntil(() -> count(jd, R.id.hor_oneMenu) == 3 && count(jd, R.id.loadMoreList) == 20);
        TextView first = list(jd, R.id.hor_oneMenu).getChildAt(0).findViewById(R.id.tv_txt);
        assertEquals("手机数码", first.getText().toString());
        // 0xFFE53935 marks the selected category, and after switching, the first entry must lose
        // it.
        assertEquals(0xFFE53935, first.getCurrentTextColor());
        View row = list(jd, R.id.loadMoreList).getChildAt(0);
        assertEquals("蓝牙耳机 降噪版", text(row, R.id.tv_title));
        assertEquals("199.00", text(row, R.id.tv_price));
        assertEquals("12.00", text(row, R.id.tv_rebate));
        scrollToEnd(jd.findViewById(R.id.scrollView));
        idleUntil(() -> count(jd, R.id.loadMoreList) == 24);
        scrollToEnd(jd.findViewById(R.id.scrollView));
        // The third page is empty, so once its dialog closes the list must still hold 24.
        idleUntil(JdTest::loaded);
        assertEquals(24, count(jd, R.id.loadMoreList));

        itemClick(jd, R.id.hor_oneMenu, 1);   // 家用电器
        idleUntil(() -> count(jd, R.id.loadMoreList) == 2 && loaded());
        assertEquals("电热水壶 1.7升", text(list(jd, R.id.loadMoreList).getChildAt(1), R.id.tv_title));
        assertTrue(((TextView) list(jd, R.id.hor_oneMenu).getChildAt(0).findViewById(R.id.tv_txt)).getCurrentTextColor() != 0xFFE53935);
        itemClick(jd, R.id.loadMoreList, 1);
        // ticketUrl hands the row's coupon link to TicketWebJDActivity, whose WebView loads it.
        assertEquals("http://www.shop-api.example/jdcoupon/5", Constant.ticketUrl);
        TicketWebJDActivity ticket = follow(jd, TicketWebJDActivity.class);
        assertEquals("http://www.shop-api.example/jdcoupon/5", shadowOf((WebView) ticket.findViewById(R.id.webView)).getLastLoadedUrl());
        ticket.findViewById(R.id.ll_back).performClick();
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void jdOverviewListsTheCategories() throws Exception {
        WorthBuyJDActivity jd = start(WorthBuyJDActivity.class);
        idleUntil(() -> count(jd, R.id.myLv_worth) == 3);
        JDItem third = (JDItem) list(jd, R.id.myLv_worth).getItemAtPosition(2);
        assertEquals("/uploads/jd/3.png", third.icon);
        // yqf_id is the category id the overview hands on; icon is a relative path.
        assertEquals("103", third.yqf_id);
        itemClick(jd, R.id.myLv_worth, 2);
        assertEquals("WorthBuyJDSecondActivity", nextScreen(jd));
        // Opening the second screen also finishes the overview.
        assertTrue(jd.isFinishing());
    }

    @Test
    public void jdCategoryCallsHandOnItemLists() throws Exception {
        WorthBuyJDActivity activity = start(WorthBuyJDActivity.class);
        List<String> names = new ArrayList<>();
        // Each call gets a fresh callback bound to the activity, and every reply appends
        // name/yqf_id pairs followed by a | separator.
        class Names extends ResponseCallBack<JDItem> {
            Names() {
                super(activity);
            }

            @Override
            public void onObjectResponse(BaseResponseBean<JDItem> body) {
                for (JDItem item : body.data.list) names.add(item.name + "/" + item.yqf_id);
                names.add("|");
            }
        }
        RequestApi.getJDGoodsCort(new Names());
        idleUntil(() -> names.contains("|"));
        RequestApi.getJDSecondGoodsCort("1", new Names());
        // 3 names and a |, then 1 name and a |, give 6.
        idleUntil(() -> names.size() == 6);
        RequestApi.getJDSecondGoodsCort("4", new Names());   // no sub-categories: an empty list
        // An empty list appends only its |, making 7.
        idleUntil(() -> names.size() == 7);
        assertEquals("[手机数码/101, 家用电器/102, 食品生鲜/103, |, 手机/1011, |, |]", names.toString());
    }
}
