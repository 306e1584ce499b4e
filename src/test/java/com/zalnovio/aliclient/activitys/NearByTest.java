package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

/** Nearby merchants: the types grid, the paged lists, the type filters and the search by name. */
public class NearByTest extends AppTestCase {

    @Test
    public void typesGridAndPagedMerchants() throws Exception {
        MainActivity main = start(MainActivity.class);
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

        nb.lvNearbyStore.performItemClick(null, 7, 7);
        assertEquals("8", Constant.merchant_id);
        assertEquals("OffLineStoreActivity", nextScreen(nb));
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
        assertEquals(5, sec.lvNearbyStore.getCount());
        scrollToEnd(sec.scrollView);
        idleUntil(() -> "我是有底线的！".equals(lastToast()));
        assertEquals(5, sec.lvNearbyStore.getCount());

        sec.llAll.performClick();
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView left = w.getContentView().findViewById(R.id.lv_popwindow_left);
        ListView right = w.getContentView().findViewById(R.id.lv_popwindow_right);
        shadowOf(Looper.getMainLooper()).idle();
        left.performItemClick(left.getChildAt(1), 1, 1);   // 休闲娱乐: KTV, 电影
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("电影", rowText(right, 1, R.id.tv_menu));
        right.performItemClick(right.getChildAt(1), 1, 1);
        idleUntil(() -> sec.lvNearbyStore.getCount() == 1);
        assertEquals("银河影城", rowText(sec.lvNearbyStore, 0, R.id.tv_name));

        sec.llAll.performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_all).performClick();
        idleUntil(() -> sec.lvNearbyStore.getCount() == 2);
        sec.lvNearbyStore.performItemClick(null, 0, 0);
        assertEquals("6", Constant.merchant_id);
        assertEquals("OffLineStoreActivity", nextScreen(sec));
        click(sec.llToClick);
        assertEquals("SearchActivity", nextScreen(sec));
    }

    @Test
    public void searchByNameAndEmptyField() throws Exception {
        AtomicInteger requests = requests("Merchant/getMerchantList");
        SearchActivity s = start(SearchActivity.class);
        s.findViewById(R.id.tv_search).performClick();
        assertEquals("请输入商家名称", lastToast());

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
        idleUntil(() -> s.lvSearch.getCount() == 0);
        assertEquals("没有找到相关商家", lastToast());
        assertEquals(2, requests.get());
    }
}
