/*
 * Tests the Taobao side of the app under Robolectric: home entries, search and category goods
 * lists that load page by page on scroll, the coupon web page and its back button, the dialog
 * raised by a ￥-wrapped password on the clipboard, and the version download. Tests seed the
 * server's catalog JSON under its lock before they start screens, then read adapters and views
 * back. Constant fields such as ticketUrl, pageFlag and taobao_cat_id carry state from one screen
 * to the next, so several assertions read them right after a click.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.GoodsWithTicket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** The home entries, Taobao goods lists, the coupon page, the clipboard password and the version download. */
public class TaobaoTest extends AppTestCase {

    /** Adds n goods named "<name> i" to category 1 / 9. */
    private void addGoods(String name, int n) {
        // The server may read the catalog on another thread, so the goods are added under the
        // store's lock.
        synchronized (server.store) {
            JsonArray goods = server.store.catalog.getAsJsonArray("taobao_goods");
            for (int i = 1; i <= n; i++) {
                // deepCopy gives each new goods every field of the first seeded one without
                // changing that seed. Only id, name and coupon URL are replaced: with name "测试毛衣"
                // and i = 6 this gives goods_id "96", "测试毛衣 6" and .../coupon/96, the values the
                // search test checks.
                JsonObject g = goods.get(0).getAsJsonObject().deepCopy();
                g.addProperty("goods_id", "9" + i);
                g.addProperty("goods_name", name + " " + i);
                g.addProperty("coupon_url", "http://www.shop-api.example/coupon/9" + i);
                goods.add(g);
            }
        }
    }

    /** The last dialog shown that is still showing and holds this view. */
    private static Dialog shownDialog(int viewId) {
        // The loop keeps overwriting found, so the newest matching dialog wins; if no dialog that
        // is still showing holds the view, the result is null.
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(viewId) != null) found = d;
        return found;
    }

    @Test
    public void homeEntriesOpenTheirScreens() throws Exception {
        MainActivity main = start(MainActivity.class);
        int[] ids = {R.id.iv_tm, R.id.iv_jd, R.id.iv_moreMall, R.id.ll_chongzhi, R.id.ll_fuli, R.id.ll_fenxiang,
                R.id.ll_hongbao, R.id.ll_youhui, R.id.ll_menu_main, R.id.ll_menu_buy, R.id.ll_menu_personal,
                R.id.ll_menu_message, R.id.ll_menu_addr};
        String[] screens = {"WorthBuyActivity", "WorthBuyJDSecondActivity", "MoreMallActivity", "RechangeActivity",
                "FuliActivity", "ShareActivity", "NearByActivity", "MallActivity", "MainActivity", "WorthBuyActivity",
                "MyActivity", "MessageActivity", "NearByActivity"};
        // ids and screens are paired by index, so both arrays must keep the same order and length.
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i], nextScreen(main));
        }
        // None of the entries above changed pageFlag from "mainPage".
        assertEquals("mainPage", Constant.pageFlag);
        // An empty search field gives a toast and starts nothing.
        click(main, R.id.ll_search1);
        assertEquals("搜索关键字不能为空", lastToast());
        assertNull(nextScreen(main));
    }

    @Test
    public void searchFromHomeListsTheMatchingGoodsPageByPage() throws Exception {
        addGoods("测试毛衣", 12);   // with the 7 seeded: a page of 10, a page of 9, then an empty page
        MainActivity main = start(MainActivity.class);
        ((EditText) main.findViewById(R.id.et_search1)).setText("毛衣");
        click(main, R.id.ll_search1);
        // The keyword is handed on through Constant.searchKey, and the home field is cleared once
        // the search starts.
        assertEquals("毛衣", Constant.searchKey);
        assertEquals("", text(main, R.id.et_search1));
        TbSearchActivity search = follow(main, TbSearchActivity.class);
        // The first page holds 10 rows. Row 0 is a seeded goods, not one added above.
        idleUntil(() -> count(search, R.id.loadMoreList) == 10);
        View row = list(search, R.id.loadMoreList).getChildAt(0);
        assertEquals("高领羊毛毛衣 女 秋冬", text(row, R.id.tv_title));
        assertTrue(row.findViewById(R.id.tv_title).isShown());
        assertEquals("￥ 89.00", text(row, R.id.tv_price));

        scrollToEnd(search.findViewById(R.id.scrollView));
        idleUntil(() -> count(search, R.id.loadMoreList) == 19);
        for (int i = 0; i < 19; i++)
            assertTrue(((GoodsWithTicket) list(search, R.id.loadMoreList).getItemAtPosition(i)).goods_name.contains("毛衣"));
        // The third scroll gets an empty page, so the end toast shows and the count stays at 19.
        scrollToEnd(search.findViewById(R.id.scrollView));
        idleUntil(() -> "我也是有底线的，别拉了！".equals(lastToast()));
        assertEquals(19, count(search, R.id.loadMoreList));

        itemClick(search, R.id.loadMoreList, 12);   // "测试毛衣 6"
        // Item 12 is the goods addGoods made with i = 6, so its coupon URL ends in 96.
        assertEquals("http://www.shop-api.example/coupon/96", Constant.ticketUrl);
        assertEquals("8.90", Constant.momentRebate);
        // topRebate is compared as a number, so any text form of 0.89 passes.
        assertEquals(0.89, Double.parseDouble(Constant.topRebate), 1e-9);
        TicketWebActivity ticket = follow(search, TicketWebActivity.class);
        // The WebView's shadow records the last URL it was asked to load.
        assertEquals("http://www.shop-api.example/coupon/96", shadowOf((WebView) ticket.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("  返 8.90  ", text(ticket, R.id.tv_rebate));
        ticket.findViewById(R.id.ll_back).performClick();   // came from the search, which stayed open: just closes
        assertTrue(ticket.isFinishing());
        assertNull(nextScreen(ticket));
    }

    @Test
    public void homeCategoryOpensItsCategoriesAndGoodsPageByPage() throws Exception {
        synchronized (server.store) {   // a sub-category of 女装 with no goods
            JsonObject skirts = new JsonObject();
            skirts.addProperty("taobao_cat_id", "15");
            skirts.addProperty("pid", "1");
            skirts.addProperty("name", "半身裙");
            server.store.catalog.getAsJsonArray("taobao_cats").add(skirts);
        }
        MainActivity main = start(MainActivity.class);
        // The home screen shows four top categories from the seeded catalog.
        idleUntil(() -> count(main, R.id.hor_oneMenu) == 4);
        itemClick(main, R.id.hor_oneMenu, 0);   // 女装: 14 goods
        WorthBuySecondActivity second = follow(main, WorthBuySecondActivity.class);
        // Waits for four top categories, three sub-categories including the added 半身裙 at index 2,
        // and a first page of 10 goods.
        idleUntil(() -> count(second, R.id.hor_oneMenu) == 4 && count(second, R.id.gv_secondaryMenu) == 3
                && count(second, R.id.loadMoreList) == 10);
        assertEquals("男装", text(list(second, R.id.hor_oneMenu).getChildAt(1), R.id.tv_txt));
        assertEquals("连衣裙", text(list(second, R.id.gv_secondaryMenu).getChildAt(1), R.id.tv_txt));
        offline(true);   // page 2 fails: nothing answers
        scrollToEnd(second.findViewById(R.id.scrollView));
        // While offline, the loading dialog must still close once the page-2 request fails.
        idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        offline(false);
        scrollToEnd(second.findViewById(R.id.scrollView));   // asks for page 2 again
        // The retried page 2 brings the total to 14, so the failed attempt was not counted as a
        // loaded page.
        idleUntil(() -> count(second, R.id.loadMoreList) == 14);
        scrollToEnd(second.findViewById(R.id.scrollView));
        idleUntil(() -> "我也是有底线的，别拉了！".equals(lastToast()));
        assertEquals(14, count(second, R.id.loadMoreList));

        itemClick(second, R.id.gv_secondaryMenu, 1);   // 连衣裙
        // Picking 连衣裙 replaces the list with that sub-category's two goods, instead of adding them
        // to it.
        idleUntil(() -> count(second, R.id.loadMoreList) == 2);
        assertEquals("碎花连衣裙 长款", text(list(second, R.id.loadMoreList).getChildAt(0), R.id.tv_title));
        itemClick(second, R.id.gv_secondaryMenu, 2);   // 半身裙: the dresses no longer show
        idleUntil(() -> count(second, R.id.loadMoreList) == 0);

        itemClick(main, R.id.hor_oneMenu, 1);   // back home, 男装: the sub-category picked before no longer applies
        WorthBuySecondActivity men = follow(main, WorthBuySecondActivity.class);
        // 男装 has two goods and two sub-categories, which shows the 半身裙 choice did not carry over.
        idleUntil(() -> count(men, R.id.loadMoreList) == 2 && count(men, R.id.gv_secondaryMenu) == 2);
        assertEquals("纯棉短袖T恤 男", text(list(men, R.id.loadMoreList).getChildAt(0), R.id.tv_title));
        itemClick(men, R.id.loadMoreList, 1);
        // The tapped goods sets ticketUrl and pageFlag "secondBuy", and the list screen finishes
        // itself, unlike the search screen, which stayed open.
        assertEquals("http://www.shop-api.example/coupon/16", Constant.ticketUrl);
        assertEquals("secondBuy", Constant.pageFlag);
        assertTrue(men.isFinishing());
        TicketWebActivity ticket = follow(men, TicketWebActivity.class);
        assertEquals("  返 11.00  ", text(ticket, R.id.tv_rebate));
        ticket.findViewById(R.id.ll_back).performClick();
        // Because the list screen was finished, back on the coupon page starts
        // WorthBuySecondActivity again.
        assertEquals("WorthBuySecondActivity", nextScreen(ticket));
        assertTrue(ticket.isFinishing());
    }

    @Test
    public void worthBuyShowsCategoryRowsAndOpensTheirGoods() throws Exception {
        WorthBuyActivity worth = start(WorthBuyActivity.class);
        idleUntil(() -> count(worth, R.id.myLv_worth) == 4);
        // Row 1 is 男装. Each row holds a horizontal strip of that category's goods.
        AdapterView<?> strip = (AdapterView<?>) list(worth, R.id.myLv_worth).getChildAt(1).findViewById(R.id.hor_cort);
        assertEquals(2, strip.getChildCount());   // 男装's own goods
        // The child count equals the adapter count, so both goods are laid out and not just
        // counted.
        assertEquals(2, count(strip));
        assertEquals("109.00", ((GoodsWithTicket) strip.getItemAtPosition(1)).price);
        assertEquals("109.00", text(strip.getChildAt(1), R.id.tv_price));
        assertEquals("11.00", text(strip.getChildAt(1), R.id.tv_moneyBack));

        itemClick(worth, R.id.myLv_worth, 1);
        assertEquals("WorthBuySecondActivity", nextScreen(worth));
        // Opening row 1 sets taobao_cat_id "2" for the next screen.
        assertEquals("2", Constant.taobao_cat_id);
        // Searching with an empty keyword gives a toast and opens nothing.
        click(worth, R.id.tv_search);
        assertEquals("请输入要查找的商品！", lastToast());
        assertNull(nextScreen(worth));
        addGoods("测试毛衣", 12);
        ((EditText) worth.findViewById(R.id.et_searchKey)).setText("毛衣");
        click(worth, R.id.tv_search);   // searches every category, not the one opened before, on every page
        WorthBuySecondActivity found = follow(worth, WorthBuySecondActivity.class);
        idleUntil(() -> count(found, R.id.loadMoreList) == 10);
        scrollToEnd(found.findViewById(R.id.scrollView));
        idleUntil(() -> count(found, R.id.loadMoreList) == 19);
        assertTrue(((GoodsWithTicket) list(found, R.id.loadMoreList).getItemAtPosition(18)).goods_name.contains("毛衣"));
        click(worth, R.id.tv_jd);
        assertEquals("WorthBuyJDSecondActivity", nextScreen(worth));
        // iv_gou goes through the trade SDK, which here fails every call. The app logs that
        // failure under the tag "error" and opens no screen.
        click(worth, R.id.iv_gou);
        assertNull(nextScreen(worth));
        assertEquals("trade SDK not available", ShadowLog.getLogsForTag("error").get(0).msg);

        // The strip kept from before still answers clicks. Tapping a goods sets ticketUrl and
        // pageFlag "worthBuy" and finishes the screen.
        strip.getChildAt(1).findViewById(R.id.ri_icon).performClick();
        assertEquals("http://www.shop-api.example/coupon/16", Constant.ticketUrl);
        assertEquals("worthBuy", Constant.pageFlag);
        assertTrue(worth.isFinishing());
        TicketWebActivity ticket = follow(worth, TicketWebActivity.class);
        assertEquals("http://www.shop-api.example/coupon/16", shadowOf((WebView) ticket.findViewById(R.id.webView)).getLastLoadedUrl());
        ticket.findViewById(R.id.ll_back).performClick();
        // pageFlag "worthBuy" makes back on the coupon page start WorthBuyActivity again.
        assertEquals("WorthBuyActivity", nextScreen(ticket));
    }

    @Test
    public void worthBuyLeftBeforeItsCategoriesComeStaysUp() throws Exception {
        CountDownLatch left = new CountDownLatch(1);
        // Holds the categories request until the latch opens, so its answer arrives only after the
        // screen is destroyed.
        holdUntil("TaobaoCat/getTopCatList2_new", left);
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // The previous handler is kept so the finally block can restore it for later tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A crash on any thread is collected here instead of going unnoticed, so a late answer
        // that touches the destroyed screen fails the test.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            Robolectric.buildActivity(WorthBuyActivity.class).setup().pause().stop().destroy();
            left.countDown();   // the categories come after the screen is gone
            // There is no condition to wait for, so the test gives the late answer a fixed time to
            // be delivered.
            settle(2000);
            // Comparing against "[]" puts any crashes into the failure message.
            assertEquals("[]", crashes.toString());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void clipboardPasswordShowsItsGoods() throws Exception {
        ClipboardManager cbm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // MainActivity reads the ￥-wrapped password from the clipboard on start and looks up its
        // goods.
        cbm.setPrimaryClip(ClipData.newPlainText("text", "复制这条信息￥IjKl3456￥后打开手机淘宝"));
        MainActivity main = start(MainActivity.class);
        // The goods dialog is recognised by its tv_go button, since other dialogs such as the
        // version one may also be showing.
        idleUntil(() -> shownDialog(R.id.tv_go) != null);
        View sign = shownDialog(R.id.tv_go).getWindow().getDecorView();
        assertEquals("宽松套头毛衣 慵懒风", text(sign, R.id.tv_title));
        assertEquals("￥ 129.00", text(sign, R.id.tv_price));
        assertEquals("  返 15.50  ", text(sign, R.id.tv_rebate));
        // Go replaces the clipboard text with "123", sets ticketUrl to that goods' coupon and
        // opens the coupon page.
        sign.findViewById(R.id.tv_go).performClick();
        assertEquals("123", cbm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("http://www.shop-api.example/coupon/3", Constant.ticketUrl);
        assertEquals("TicketWebActivity", nextScreen(main));

        cbm.setPrimaryClip(ClipData.newPlainText("text", "￥EfGh2345￥"));
        start(WorthBuyNewActivity.class);
        // The title prefix tells the new dialog apart from the one above, which is still in the
        // shown list.
        idleUntil(() -> shownDialog(R.id.tv_go) != null && text(shownDialog(R.id.tv_go).getWindow().getDecorView(), R.id.tv_title).startsWith("修身"));
        Dialog dialog = shownDialog(R.id.tv_go);
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog and empties the clipboard text.
        assertEquals("", cbm.getPrimaryClip().getItemAt(0).getText().toString());

        // Clears the record of shown dialogs so the earlier dialogs cannot satisfy the next
        // lookup.
        ShadowDialog.reset();
        cbm.setPrimaryClip(ClipData.newPlainText("text", "￥NoSuch00￥"));   // no such goods: nothing shown
        start(WorthBuyNewActivity.class);
        // Nothing is expected to appear, so the test waits a fixed time and then checks that no
        // dialog came.
        settle(1000);
        assertNull(shownDialog(R.id.tv_go));
    }

    @Test
    public void newVersionDownloadsIntoTheAppsFiles() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The home screen offers the new version in a dialog on start, and its positive button
        // opens the download screen.
        idleUntil(() -> versionDialog() != null && versionDialog().isShowing());
        versionDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoadVersionActivity load = follow(main, LoadVersionActivity.class);
        idleUntil(() -> text(load, R.id.tv_progress).startsWith("下载完成"));
        File apk = new File(load.getFilesDir(), "app-1.1.apk");
        assertEquals("下载完成，文件保存在 " + apk.getAbsolutePath(), text(load, R.id.tv_progress));
        // The saved file must hold exactly the bytes the server returned for
        // /download/app-1.1.apk.
        assertEquals("stand-in package /download/app-1.1.apk", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(100, ((android.widget.ProgressBar) load.findViewById(R.id.pb_load)).getProgress());
    }

    @Test
    public void worthBuyNewShowsItsRowsAndGrids() {
        WorthBuyNewActivity worth = start(WorthBuyNewActivity.class);
        // These counts are checked right after start with no waiting, so they must be in place as
        // soon as the screen is set up.
        assertEquals(5, count(worth, R.id.myLv_worth));
        assertEquals(15, count((AdapterView<?>) list(worth, R.id.myLv_worth).getChildAt(0).findViewById(R.id.gv_worth)));
    }
}
