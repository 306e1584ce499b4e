/*
 * Exercises the mall screens against the ShopServer routes and catalog: the category strips and
 * paged goods list, a goods' detail with collecting and the buy popup, order confirmation with an
 * address, order lists by status, collections and the more-mall shop grid. Screens pass state
 * through static Constant fields (sku, addressId, confirm, goodsId, merchant_id), so clearHandOver
 * resets the buy-related ones before every test. Many tests edit server.store first to set stock,
 * collections, extra pages or empty categories. overlapping wraps a route so that two taps'
 * replies land together, and the tests then assert that pages and menus are neither duplicated nor
 * mixed.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ShopServer;

/** The mall from home: categories and goods, a goods' detail, buying, ordering and paying. */
public class MallTest extends AppTestCase {
    @Before
    public void clearHandOver() {
        // Static fields outlive a test, so a sku, address or confirm flag left by one test would
        // leak into the next.
        Constant.sku = "";
        Constant.addressId = "";
        Constant.confirm = "0";
    }

    MallActivity openMall() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_youhui));
        MallActivity mall = follow(main, MallActivity.class);
        // Waits for the first goods so callers can tap row 0.
        idleUntil(() -> count(mall.loadMoreList) > 0);
        return mall;
    }

    /** Mall goods 1 (入耳式耳机) from the mall's first sub-category. */
    MallDetailActivity openDetail() throws Exception {
        MallActivity mall = openMall();
        mall.loadMoreList.performItemClick(null, 0, 0);
        MallDetailActivity detail = follow(mall, MallDetailActivity.class);
        // A filled collect label and a filled title mean both the detail reply and the collect
        // reply have arrived.
        idleUntil(() -> detail.tvCollect.getText().length() > 0 && detail.tvGoodsTitle.getText().length() > 0);
        return detail;
    }

    /** Runs the taps with the endpoint's replies held until n requests have come, then lets the replies in before the main looper runs. */
    void overlapping(String endpoint, int n, Runnable taps) throws InterruptedException {
        // Counts requests that have reached the wrapped route.
        AtomicInteger got = new AtomicInteger();
        ShopServer.Handler h = server.routes.get(endpoint);
        // Each request thread blocks on the store's monitor until n have arrived, and wait
        // releases the monitor so the others can get in.
        server.routes.put(endpoint, r -> {
            synchronized (server.store) {
                got.incrementAndGet();
                // Wakes earlier waiters so they recheck the count.
                server.store.notifyAll();
                try {
                    while (got.get() < n) server.store.wait();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
                // Answers with the original handler, still under the lock, so replies go out one
                // at a time but only after all n requests have come.
                return h.handle(r);
            }
        });
        // The taps run on the test thread and the main looper is not run, so the replies queue up
        // instead of being handled one by one.
        taps.run();
        // Polls every 10 ms, about 10 seconds at most, until n requests have come.
        for (int i = 0; got.get() < n && i < 1000; i++) Thread.sleep(10);
        // Running the looper here lets the held replies in back to back.
        settle(500);
    }

    PopupWindow buy(MallDetailActivity detail) {
        click(detail.tvBuy);
        // The latest popup is the attribute and quantity picker that tvBuy opens.
        return shadowOf(detail.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void categoriesSubCategoriesAndGoodsPages() throws Exception {
        JsonObject extra = server.store.find("mall_goods", "merchant_goods_id", "4");
        // With 18 copies of goods 4 the sub-category fills pages of 10, 10 and 2, 22 rows in all.
        for (int i = 0; i < 18; i++) server.store.catalog.getAsJsonArray("mall_goods").add(extra.deepCopy());
        MallActivity mall = openMall();
        assertEquals(2, count(mall.horOneMenu));
        assertEquals(2, count(mall.gvSecondaryMenu));
        assertEquals(10, count(mall.loadMoreList));
        offline(true);
        mall.scrollView.scrollTo(0, 100000);   // the end of the list asks for the next page, which fails
        // The failed request leaves page at 1.
        idleUntil(() -> mall.page == 1);
        offline(false);
        overlapping("MerchantGoods/getGoodsListByCat", 2, () -> {   // pages 2 and 3 come in together
            scrollToEnd(mall.scrollView);
            scrollToEnd(mall.scrollView);
        });
        // 22 only if each of the two overlapping pages was appended exactly once.
        idleUntil(() -> count(mall.loadMoreList) == 22);

        mall.gvSecondaryMenu.performItemClick(null, 1, 1);
        // The second sub-category holds a single goods.
        idleUntil(() -> count(mall.loadMoreList) == 1);
        assertEquals("快充充电器 20W", rowText(mall.loadMoreList, 0, R.id.tv_title));
        overlapping("MerchantGoodsCat/getSubListByParent", 2, () -> {   // tapped twice, the replies together
            mall.horOneMenu.performItemClick(null, 1, 1);
            mall.horOneMenu.performItemClick(null, 1, 1);
        });
        // 2 goods and 1 sub-category show that the double tap did not stack two replies.
        idleUntil(() -> count(mall.loadMoreList) == 2 && count(mall.gvSecondaryMenu) == 1);
        mall.loadMoreList.performItemClick(null, 1, 1);
        assertEquals("MallDetailActivity", nextScreen(mall));
        // goodsId is the hand-off the detail screen opens with.
        assertEquals("7", Constant.goodsId);
    }

    @Test
    @Config(qualifiers = "h200dp")   // a short window, as in split screen: even an empty mall scrolls
    public void anEmptyMallScrolledToItsEndAsksForNoGoods() throws Exception {
        // Replaces mall_cats with an empty array, so the mall has no categories.
        server.store.catalog.add("mall_cats", new JsonArray());
        AtomicInteger goods = requests("MerchantGoods/getGoodsListByCat");
        MallActivity mall = start(MallActivity.class);
        idleUntil(() -> count(mall.horOneMenu) == 0);
        scrollToEnd(mall.scrollView);
        settle(300);
        // Without a category, reaching the end must send no goods request.
        assertEquals(0, goods.get());
    }

    @Test
    public void detailCollectsAndBuysWithinTheStock() throws Exception {
        loginAs("13800000001");
        // A stock of 2 caps the quantity picker.
        server.store.find("mall_goods", "merchant_goods_id", "1").addProperty("inventory", "2");
        MallDetailActivity detail = openDetail();
        assertEquals("入耳式耳机 参考价：￥99.00 实际价：￥59.00 销量：36 可抵扣：￥5.00 运费：￥0.00 音质清晰，佩戴舒适。", String.join(" ",
                detail.tvGoodsTitle.getText(), detail.tvCkj.getText(), detail.tvSjj.getText(), detail.tvXl.getText(),
                detail.tvDk.getText(), detail.tvYf.getText(), detail.tvDes.getText()));
        // The detail text starts with one image span.
        assertEquals(1, ((Spanned) detail.tvDetail.getText()).getSpans(0, 1, ImageSpan.class).length);
        assertEquals("收藏", detail.tvCollect.getText().toString());
        click(detail.tvCollect);
        idleUntil(() -> "取消收藏".equals(detail.tvCollect.getText().toString()));
        // goodsCollects is keyed by the logged-in user's id, 2, and holds goods ids.
        assertEquals("[1]", server.store.goodsCollects.get("2").toString());
        click(detail.tvCollect);
        idleUntil(() -> "收藏".equals(detail.tvCollect.getText().toString()));
        assertEquals("[]", server.store.goodsCollects.get("2").toString());

        View pop = buy(detail).getContentView();
        assertEquals("入耳式耳机 ￥59.00 库存：2", text(pop, R.id.tv_title) + " " + text(pop, R.id.tv_price) + " " + text(pop, R.id.tv_kc));
        LinearLayout values = pop.findViewById(R.id.ll_values);
        assertEquals("颜色 黑色 白色", text(pop, R.id.tv_typeName) + " " + ((TextView) values.getChildAt(0)).getText()
                + " " + ((TextView) values.getChildAt(1)).getText());
        // Picks the second colour, 白色.
        values.getChildAt(1).performClick();
        pop.findViewById(R.id.tv_minus).performClick();
        // Minus at 1 stays at 1.
        assertEquals("1", text(pop, R.id.tv_num));
        for (int i = 0; i < 3; i++) pop.findViewById(R.id.tv_add).performClick();
        // Three taps on plus stop at the stock of 2.
        assertEquals("2", text(pop, R.id.tv_num));
        pop.findViewById(R.id.btn_ok).performClick();
        // sku is built as name:value.
        assertEquals("颜色:白色 2", Constant.sku + " " + Constant.goodsNum);
        assertEquals("OrderConfirmActivity", nextScreen(detail));
    }

    @Test
    public void detailWithoutLoginAndGoodsWithoutAttributes() throws Exception {
        Constant.sku = "颜色:白色";   // left by an earlier purchase
        Constant.goodsId = "3";
        MallDetailActivity detail = start(MallDetailActivity.class);
        // Opening the detail without a login toasts once.
        idleUntil(() -> "请先登录".equals(lastToast()) && detail.tvGoodsTitle.getText().length() > 0);
        click(detail.tvCollect);   // no collect state without a login: the reply says why
        // The collect tap adds a second toast with the same message.
        idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("请先登录", lastToast());
        View pop = buy(detail).getContentView();
        // Goods 3 has no attributes, so the popup has no attribute rows.
        assertEquals(0, ((LinearLayout) pop.findViewById(R.id.ll_attrs)).getChildCount());
        pop.findViewById(R.id.btn_ok).performClick();
        // With nothing picked, confirming clears the old sku.
        assertEquals("", Constant.sku);
    }

    @Test
    public void confirmPicksAnAddressPlacesAndLeavesTheOrderUnpaid() throws Exception {
        loginAs("13800000001");
        MallDetailActivity detail = openDetail();
        View pop = buy(detail).getContentView();
        ((LinearLayout) pop.findViewById(R.id.ll_values)).getChildAt(0).performClick();
        pop.findViewById(R.id.tv_add).performClick();
        pop.findViewById(R.id.btn_ok).performClick();
        // Keeps the controller so the confirm screen can later be paused and resumed.
        ActivityController<OrderConfirmActivity> c = followController(detail, OrderConfirmActivity.class);
        OrderConfirmActivity confirm = c.get();
        View v = confirm.getWindow().getDecorView();
        // Total is 59.00 × 2 + 0.00 freight = 118.00.
        assertEquals("入耳式耳机 颜色:黑色 ￥59.00 x 2 运费：￥0.00 合计：￥118.00 请选择收货地址", String.join(" ", text(v, R.id.tv_goodsTitle),
                text(v, R.id.tv_sku), text(v, R.id.tv_price), text(v, R.id.tv_fee), text(v, R.id.tv_total), confirm.tvAddress.getText()));

        click(confirm.findViewById(R.id.tv_submit));   // no address yet
        idleUntil(() -> lastToast() != null);
        assertEquals("请选择收货地址", lastToast());
        // No order reaches the server without an address.
        assertEquals(0, server.store.mallOrders.size());

        click(confirm.findViewById(R.id.ll_address));
        AddressListActivity list = follow(confirm, AddressListActivity.class);
        idleUntil(() -> count(list.lvAddress) == 1);
        list.lvAddress.performItemClick(null, 0, 0);
        assertEquals(true, list.isFinishing());
        // Pausing and resuming lets the confirm screen pick up the address the list handed back.
        c.pause().resume();
        idleUntil(() -> confirm.tvAddress.getText().toString().startsWith("王小明"));
        assertEquals("王小明  13800000001\n浙江省-杭州市-西湖区 文一路1号2幢301", confirm.tvAddress.getText().toString());
        assertEquals("0", Constant.confirm);

        click(confirm.findViewById(R.id.tv_submit));
        // Submitting places the order and, with payment not done, finishes with a toast.
        idleUntil(confirm::isFinishing);
        assertEquals("支付未完成", lastToast());
        List<JsonObject> orders = server.store.mallOrders;
        assertEquals(1, orders.size());
        JsonObject o = orders.get(0);
        assertEquals("1 2 颜色:黑色 118.00 2", String.join(" ", o.get("goods_id").getAsString(), o.get("num").getAsString(),
                o.get("sku").getAsString(), o.get("allprice").getAsString(), o.get("uid").getAsString()));
        // Status 1 is the unpaid state, and no further screen opens.
        assertEquals("1", o.get("status").getAsString());
        assertNull(nextScreen(confirm));
    }

    /**
     * Places an order through the server route directly, without the app, and returns its order
     * number.
     */
    String place(String token, String goodsId) {
        ShopServer.Req r = new ShopServer.Req();
        r.p.put("token", token);
        r.p.put("goods_id", goodsId);
        r.p.put("num", "1");
        r.p.put("address_id", "1");
        return server.routes.get("MerchantGoodsOrder/order").handle(r).getAsJsonObject("data").get("order_num").getAsString();
    }

    OrderActivity orders(MyActivity my, int entry) throws Exception {
        click(my.findViewById(entry));
        OrderActivity orders = follow(my, OrderActivity.class);
        // count >= 0 holds once the list is filled, even when it is empty, unlike the -1 seen
        // without a login.
        idleUntil(() -> count(orders.lvOrder) >= 0);
        return orders;
    }

    @Test
    public void ordersByStatusCancelPayAndConfirmReceipt() throws Exception {
        String token = loginAs("13800000001");
        String a = place(token, "1"), b = place(token, "2");
        place(token, "4");
        // Status 3 is shipped, so this order shows as waiting for receipt.
        server.store.mallOrders.get(2).addProperty("status", "3");   // shipped
        MyActivity my = openMy();
        OrderActivity all = orders(my, R.id.el_myOrder);
        assertEquals(3, count(all.lvOrder));
        assertEquals("待收货", rowText(all.lvOrder, 0, R.id.tv_orderStatus));

        OrderActivity toPay = orders(my, R.id.ll_toPay);
        View r = row(toPay.lvOrder, 0);
        assertEquals(2, count(toPay.lvOrder));
        assertEquals("订单号:" + b + " 待付款 头戴式耳机 共：1件商品  合计：209.00", text(r, R.id.tv_orderNum) + " " + text(r, R.id.tv_orderStatus)
                + " " + text(r, R.id.tv_goodsTitle) + " " + text(r, R.id.tv_hj));
        // Unpaid, the pay button only toasts.
        click(r.findViewById(R.id.tv_btn_status));
        idleUntil(() -> lastToast() != null);
        assertEquals("支付未完成", lastToast());
        server.store.paidOrders.add(b);   // the billing side says paid
        click(r.findViewById(R.id.tv_btn_status));
        idleUntil(() -> count(toPay.lvOrder) == 1);
        // After payment the order moves to status 2 and leaves the to-pay list.
        assertEquals("支付成功 2", lastToast() + " " + server.store.mallOrders.get(1).get("status").getAsString());
        click(row(toPay.lvOrder, 0).findViewById(R.id.tv_btn_cancel));
        idleUntil(() -> count(toPay.lvOrder) == 0);
        // Cancelling removes order a from the store.
        assertEquals(2, server.store.mallOrders.size());
        assertEquals(false, server.store.onPaid.containsKey(a));

        OrderActivity toReceive = orders(my, R.id.ll_toReceive);
        assertEquals(1, count(toReceive.lvOrder));
        // Confirming receipt of the shipped order moves it to the to-evaluate list.
        click(row(toReceive.lvOrder, 0).findViewById(R.id.tv_btn_status));
        idleUntil(() -> count(toReceive.lvOrder) == 0);
        assertEquals("已确认收货", lastToast());
        assertEquals(1, count(orders(my, R.id.ll_toEvaluate).lvOrder));
        // The paid order b is the one waiting to be sent.
        assertEquals(1, count(orders(my, R.id.ll_toSend).lvOrder));
    }

    @Test
    public void collectedShopsAndGoodsOpenTheirScreens() throws Exception {
        loginAs("13800000001");
        // User 2 has collected goods 2 and 5.
        server.store.goodsCollects.put("2", new LinkedHashSet<>(Arrays.asList("2", "5")));
        MyActivity my = openMy();
        my.gvPersonal.performItemClick(null, 3, 3);
        CollectActivity col = follow(my, CollectActivity.class);
        idleUntil(() -> count(col.lvShop) == 1 && count(col.lvGoods) == 2);
        assertEquals("老街火锅", rowText(col.lvShop, 0, R.id.tv_title));
        assertEquals("快充充电器 20W ￥ 49.00", rowText(col.lvGoods, 0, R.id.tv_title) + " " + rowText(col.lvGoods, 0, R.id.tv_price));
        col.lvShop.performItemClick(null, 0, 0);
        // A shop row hands merchant_id to OffLineStoreActivity.
        assertEquals("OffLineStoreActivity 1", nextScreen(col) + " " + Constant.merchant_id);
        col.lvGoods.performItemClick(null, 1, 1);
        assertEquals("MallDetailActivity 2", nextScreen(col) + " " + Constant.goodsId);
    }

    @Test
    public void ordersAndCollectionsNeedALoginAndMayBeEmpty() throws Exception {
        OrderActivity orders = start(OrderActivity.class);
        idleUntil(() -> "请先登录".equals(lastToast()));
        // -1 means the list was never filled without a login.
        assertEquals(-1, count(orders.lvOrder));
        loginAs("13900000001");
        CollectActivity col = start(CollectActivity.class);
        idleUntil(() -> count(col.lvShop) == 0 && count(col.lvGoods) == 0);
    }

    /** A finger pulling the grid down from its top (down) or up from its end, then letting go. */
    static void pull(View v, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Ten moves of 40 pixels are a 400-pixel pull, downward when down is true.
        float y = 200, step = down ? 40 : -40;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + 10 * step, 0));
    }

    @Test
    public void moreMallShopsRefreshPagesAndOpenTheShopPage() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.iv_moreMall));
        MoreMallActivity more = follow(main, MoreMallActivity.class);
        GridView grid = more.pullRefreshGrid.getRefreshableView();
        idleUntil(() -> count(grid) == 3);
        assertEquals(2, count(more.horMenu));
        overlapping("Shop/getShopList", 2, () -> {   // the second title's shops come in after going back to the first
            more.horMenu.performItemClick(null, 1, 1);
            more.horMenu.performItemClick(null, 0, 0);
        });
        // Only the first category's 3 shops remain after the overlapping replies.
        idleUntil(() -> count(grid) == 3);
        pull(more.pullRefreshGrid, true);   // the first category's shops again, not every category's
        idleUntil(() -> !more.pullRefreshGrid.isRefreshing());
        assertEquals(3, count(grid));

        JsonObject shop = server.store.find("shops", "shop_id", "3");
        // 21 copies of shop 3 make a first page of 20 and a second of 4.
        for (int i = 0; i < 21; i++) server.store.catalog.getAsJsonArray("shops").add(shop.deepCopy());
        pull(more.pullRefreshGrid, true);
        idleUntil(() -> count(grid) == 20);
        // Selecting the last row puts the grid at its end, so a pull up asks for the next page,
        // and idling the looper applies the selection.
        grid.setSelection(19);
        shadowOf(Looper.getMainLooper()).idle();
        offline(true);
        pull(more.pullRefreshGrid, false);   // page 2 fails
        idleUntil(() -> !more.pullRefreshGrid.isRefreshing());
        offline(false);
        for (int i = 0; i < 2; i++) {   // the next page, then an empty one
            grid.setSelection(count(grid) - 1);
            shadowOf(Looper.getMainLooper()).idle();
            pull(more.pullRefreshGrid, false);
            idleUntil(() -> !more.pullRefreshGrid.isRefreshing());
        }
        // 24 is the first page of 20 plus the remaining 4.
        assertEquals(24, count(grid));
        assertEquals(3, more.page);

        more.horMenu.performItemClick(null, 1, 1);
        // The second category holds 2 shops.
        idleUntil(() -> count(grid) == 2);
        server.store.catalog.add("shops", new JsonArray());   // a refresh that finds none keeps those shown
        pull(more.pullRefreshGrid, true);
        idleUntil(() -> !more.pullRefreshGrid.isRefreshing());
        // A shop row opens MallWebActivity with the shop's name and page.
        grid.performItemClick(null, 0, 0);
        MallWebActivity web = follow(more, MallWebActivity.class);
        assertEquals("海淘精选 http://www.shop-api.example/shop/4", web.tvTitle.getText() + " " + shadowOf(web.webView).getLastLoadedUrl());
        click(web.llBack);
        assertEquals(true, web.isFinishing());
    }
}
