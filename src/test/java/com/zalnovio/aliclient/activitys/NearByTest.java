/*
 * Drives the nearby-merchants screens under Robolectric against the local ShopServer. It covers
 * the first screen's types grid and its merchant list, which pages in more rows when its
 * ScrollView is scrolled to the end, and the second screen's two-level type popup. It also covers
 * the search screen. Two tests keep the main looper from running while page replies pile up, and
 * check that rows land once and that a page asked for before a filter was picked is not shown.
 * Tests set Constant fields before starting a screen, and read them back after clicks to see which
 * merchant or type was recorded.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.ShopServer;

/** Nearby merchants: the types grid, the paged lists, the type filters and the search by name. */
public class NearByTest extends AppTestCase {

    /** Scrolls to the end without running the main looper, and waits until the page's reply is posted to it. */
    private static void scrollAndAwaitReply(ScrollView view) throws InterruptedException {
        // The cast to ShadowPausedMessageQueue relies on the paused looper mode, where posted
        // messages wait in the queue until the test idles the looper, so a reply can be seen
        // arriving without being run.
        ShadowPausedMessageQueue queue = (ShadowPausedMessageQueue) shadowOf(Looper.getMainLooper().getQueue());
        // Scrolling to the top first makes the jump to 1 << 20 (1048576 px, past any content
        // height, so clamped to the end) a real change even when the view already sits at the
        // bottom.
        view.scrollTo(0, 0);
        view.scrollTo(0, 1 << 20);
        // The queue size is taken after scrolling, so only a message posted later, the reply, ends
        // the wait below.
        int before = queue.internalGetSize();
        // Polls every 10 ms for at most 1500 rounds, about 15 seconds; on timeout it returns
        // quietly and the caller's asserts report the problem.
        for (int i = 0; i < 1500 && queue.internalGetSize() == before; i++) Thread.sleep(10);
    }

    /** Opens the type filter and picks a type on the left and a sub-type on the right, whose name it gives. */
    private static String pickSubType(NearBySecondActivity sec, int type, int subType) {
        sec.llAll.performClick();
        // Clicking llAll shows the filter popup, which Robolectric's application shadow records as
        // the latest PopupWindow.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView left = w.getContentView().findViewById(R.id.lv_popwindow_left);
        ListView right = w.getContentView().findViewById(R.id.lv_popwindow_right);
        // Idling lets the left list lay out its rows so getChildAt has a view to pass with the
        // click.
        shadowOf(Looper.getMainLooper()).idle();
        left.performItemClick(left.getChildAt(type), type, type);
        // This second idle lets the right list refill for the chosen left type before its row is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The sub-type's text is read before it is clicked, so the caller can compare it with the
        // name it expects.
        String name = rowText(right, subType, R.id.tv_menu);
        right.performItemClick(right.getChildAt(subType), subType, subType);
        return name;
    }

    /**
     * The first page shows 6 merchants, one scroll adds 2 for a total of 8, and a second scroll
     * only brings the end-of-list toast.
     */
    @Test
    public void typesGridAndPagedMerchants() throws Exception {
        MainActivity main = start(MainActivity.class);
        // The ll_menu_addr tap on the home screen is the route into NearByActivity.
        main.findViewById(R.id.ll_menu_addr).performClick();
        NearByActivity nb = follow(main, NearByActivity.class);
        idleUntil(() -> nb.gvSort.getAdapter() != null && nb.lvNearbyStore.getAdapter() != null);
        assertEquals(3, nb.gvSort.getCount());
        assertEquals("休闲娱乐", rowText(nb.gvSort, 1, R.id.tv_txt));
        assertEquals(6, nb.lvNearbyStore.getCount());

        scrollToEnd(nb.scrollView);
        idleUntil(() -> nb.lvNearbyStore.getCount() == 8);
        assertEquals("净衣坊", rowText(nb.lvNearbyStore, 7, R.id.tv_name));
        assertEquals("湖墅南路20号", rowText(nb.lvNearbyStore, 2, R.id.tv_address));
        scrollToEnd(nb.scrollView);
        idleUntil(() -> "我也是有底线的！".equals(lastToast()));
        assertEquals(8, nb.lvNearbyStore.getCount());

        // Row 7, the eighth merchant, records merchant_id "8" and opens the store screen.
        nb.lvNearbyStore.performItemClick(null, 7, 7);
        assertEquals("8", Constant.merchant_id);
        assertEquals("OffLineStoreActivity", nextScreen(nb));
        // Grid cell 1 records type id "2" and opens the second screen.
        nb.gvSort.performItemClick(null, 1, 1);
        assertEquals("2", Constant.merchant_type_id);
        assertEquals("NearBySecondActivity", nextScreen(nb));
    }

    @Test
    public void secondScreenFiltersByTypeAndSubType() throws Exception {
        Constant.merchant_type_id2 = "7";   // a sub-type picked on an earlier visit
        NearByActivity nb = start(NearByActivity.class);
        idleUntil(() -> nb.gvSort.getAdapter() != null);
        nb.gvSort.performItemClick(null, 0, 0);   // 美食
        NearBySecondActivity sec = follow(nb, NearBySecondActivity.class);
        idleUntil(() -> sec.lvNearbyStore.getAdapter() != null && !sec.leftLists.isEmpty());
        // With the old sub-type value still set, the first page lists all 5 merchants of the first
        // type.
        assertEquals(5, sec.lvNearbyStore.getCount());
        // A single scroll already reaches the end: no rows are added, only the toast appears.
        scrollToEnd(sec.scrollView);
        idleUntil(() -> "我是有底线的！".equals(lastToast()));
        assertEquals(5, sec.lvNearbyStore.getCount());

        assertEquals("电影", pickSubType(sec, 1, 1));   // 休闲娱乐: KTV, 电影
        idleUntil(() -> sec.lvNearbyStore.getCount() == 1);
        assertEquals("银河影城", rowText(sec.lvNearbyStore, 0, R.id.tv_name));

        // Choosing tv_all in the popup widens the list from the 1 filtered row back to 2, the
        // first of which records merchant_id "6".
        sec.llAll.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all).performClick();
        idleUntil(() -> sec.lvNearbyStore.getCount() == 2);
        sec.lvNearbyStore.performItemClick(null, 0, 0);
        assertEquals("6", Constant.merchant_id);
        assertEquals("OffLineStoreActivity", nextScreen(sec));
        // llToClick is the search entry of the second screen.
        click(sec.llToClick);
        assertEquals("SearchActivity", nextScreen(sec));
    }

    @Test
    public void twoPagesAnsweredBeforeEitherShowsKeepTheirOwnRows() throws Exception {
        NearByActivity nb = start(NearByActivity.class);
        idleUntil(() -> nb.lvNearbyStore.getCount() == 6);
        scrollAndAwaitReply(nb.scrollView);   // page 2: two merchants
        scrollAndAwaitReply(nb.scrollView);   // page 3: none
        // Only now does the looper run both queued replies, in order: 6 + 2 + 0 gives the 8 rows
        // checked below, with the second page's last merchant at the end.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(8, nb.lvNearbyStore.getCount());
        assertEquals("净衣坊", rowText(nb.lvNearbyStore, 7, R.id.tv_name));
    }

    @Test
    public void aPageAskedBeforeAFilterIsPickedIsNotShown() throws Exception {
        AtomicBoolean held = new AtomicBoolean(true);
        // The registered handler is kept so the wrapper can answer with it once the hold ends.
        ShopServer.Handler merchants = server.routes.get("Merchant/getMerchantList");
        server.routes.put("Merchant/getMerchantList", r -> {
            // Handlers run holding the store: waiting on it lets the other requests through.
            try {
                // Only requests whose merchant_type_id2 is empty are held, up to 200 × 50 ms (10
                // s), so the filtered request sent after a sub-type is picked goes through at
                // once.
                for (int i = 0; i < 200 && held.get() && r.get("merchant_type_id2").isEmpty(); i++) server.store.wait(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            return merchants.handle(r);
        });
        // Type "1" with an empty sub-type makes the screen's first page a request the wrapper
        // holds.
        Constant.merchant_type_id = "1";
        Constant.merchant_type_id2 = "";
        NearBySecondActivity sec = start(NearBySecondActivity.class);   // 美食's first page waits
        idleUntil(() -> !sec.leftLists.isEmpty());
        pickSubType(sec, 1, 1);
        idleUntil(() -> sec.lvNearbyStore.getCount() == 1);
        // The held first page is released after the filtered page is already shown; after 500 ms
        // the single filtered row must still be the only one.
        held.set(false);
        settle(500);
        assertEquals(1, sec.lvNearbyStore.getCount());
        assertEquals("银河影城", rowText(sec.lvNearbyStore, 0, R.id.tv_name));
    }

    @Test
    public void searchByNameAndEmptyField() throws Exception {
        // Counts list requests: the empty-field tap sends none, so only the two searches reach the
        // server.
        AtomicInteger requests = requests("Merchant/getMerchantList");
        SearchActivity s = start(SearchActivity.class);
        s.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入商家名称", lastToast());

        // "小" matches exactly one merchant, whose row records merchant_id "2".
        s.etSearch.setText("小");
        s.findViewById(R.id.tv_search).performClick();
        idleUntil(() -> s.lvSearch.getAdapter() != null);
        assertEquals(1, s.lvSearch.getCount());
        assertEquals("川味小馆", rowText(s.lvSearch, 0, R.id.tv_name));
        s.lvSearch.performItemClick(null, 0, 0);
        assertEquals("2", Constant.merchant_id);
        assertEquals("OffLineStoreActivity", nextScreen(s));

        s.etSearch.setText("无此店");
        s.findViewById(R.id.tv_search).performClick();
        // A search with no match empties the list and shows a toast.
        idleUntil(() -> s.lvSearch.getCount() == 0);
        assertEquals("没有找到相关商家", lastToast());
        assertEquals(2, requests.get());
    }
}
