/*
 * Checks MainActivity's first load and its paging: the banner, the category menu and the goods
 * grid, then scrolls to the end twice, getting more goods and then a toast once nothing is left.
 * The second test covers the version check: a server version that differs opens a dialog and sets
 * Constant.downloadUrl, while version 1.0 in the catalog gives no dialog on a fresh start.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The launcher screen filled from the server stand-in. */
public class HomeScreenTest extends AppTestCase {

    @Test
    public void showsBannerCategoriesGoodsAndPagesToTheEnd() throws Exception {
        MainActivity home = start(MainActivity.class);
        // The banner, the menu and the goods are separate replies, so the wait needs all three.
        idleUntil(() -> home.imgs.size() == 3 && home.horOneMenu.getAdapter() != null
                && home.gvGoods.getAdapter() != null);
        assertEquals("http://www.shop-api.example/uploads/banner/1.jpg", home.imgs.get(0));
        assertEquals(4, home.horOneMenu.getAdapter().getCount());
        assertEquals(10, home.gvGoods.getAdapter().getCount());
        assertEquals("高领羊毛毛衣 女 秋冬", rowText(home.gvGoods, 0, R.id.tv_title));

        scrollToEnd(home.scrollView);
        // 12 is the first page of 10 plus 2, and the unchanged first row shows the page was
        // appended rather than replaced.
        idleUntil(() -> home.gvGoods.getAdapter().getCount() == 12);
        assertEquals("高领羊毛毛衣 女 秋冬", rowText(home.gvGoods, 0, R.id.tv_title));

        scrollToEnd(home.scrollView);
        // The third page is empty, so a toast appears and the count stays 12.
        idleUntil(() -> "我也是有底线的，别拉了！".equals(lastToast()));
        assertEquals(12, home.gvGoods.getAdapter().getCount());
    }

    @Test
    public void versionDialogOnlyWhenTheServerVersionDiffers() throws Exception {
        MainActivity home = start(MainActivity.class);
        idleUntil(() -> versionDialog() != null);
        assertTrue(versionDialog().isShowing());
        assertEquals("http://www.shop-api.example/download/app-1.1.apk", com.zalnovio.aliclient.Constant.downloadUrl);

        // Clears the first start's dialog so versionDialog only sees the second one.
        ShadowDialog.reset();
        server.store.catalog.getAsJsonObject("version").addProperty("version", "1.0");
        MainActivity again = start(MainActivity.class);
        idleUntil(() -> again.gvGoods.getAdapter() != null);
        // Gives the version reply time to arrive before checking that no dialog opened.
        settle(300);
        assertNull(versionDialog());
    }
}
