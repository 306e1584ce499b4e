/*
 * Drives the message, article-list and article screens from the tap that opens each one to the
 * article a row leads to. Each list test waits for the first page, then drags to the end to fetch
 * the next page, and checks both the new row and that the scroll position survives the append.
 * Tapping a row sets Constant.articalID, which the article screen is opened with. The helpers
 * measure and lay out the ListView by hand, so list positions only mean something after one of
 * them has run.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.Iterator;

/** Messages, articles, new-user classes, training centre and free welfare, as a user reaches them. */
public class ArticlesTest extends AppTestCase {

    /**
     * Measures and lays out at a fixed 480-pixel width and the given height, both exact, so
     * visible positions and scrolling follow that size.
     */
    private static void layOut(ListView lv, int height) {
        int exactly = View.MeasureSpec.EXACTLY;
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, exactly), View.MeasureSpec.makeMeasureSpec(height, exactly));
        lv.layout(0, 0, 480, height);
    }

    /** Lays the list out tall enough for every row and drags a finger up it, ending the scroll. */
    private static void dragToEnd(ListView lv) {
        layOut(lv, 5000);
        long t = SystemClock.uptimeMillis();
        // Down at y 400, then move and up at y 300, which is a 100-pixel upward drag that the list
        // takes as a scroll toward its end.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 400}, {MotionEvent.ACTION_MOVE, 300}, {MotionEvent.ACTION_UP, 300}};
        // Every event shares the down time t and the event time t + 500, at x 100 with no meta
        // state.
        for (int[] m : moves) lv.onTouchEvent(MotionEvent.obtain(t, t + 500, m[0], 100, m[1], 0));
    }

    /** With the list short and scrolled down while the next page loads, the page keeps the same rows in view. */
    private static void keepsItsPlace(ListView lv, int rows) throws Exception {
        // At 300 pixels not every row fits, so selecting the last row and laying out again leaves
        // the first visible position above 0.
        layOut(lv, 300);
        lv.setSelection(lv.getCount() - 1);
        layOut(lv, 300);
        int first = lv.getFirstVisiblePosition();
        assertTrue(first > 0);
        // rows is the total expected once the appended page is in.
        idleUntil(() -> lv.getCount() == rows);
        layOut(lv, 300);
        // Laid out again at the same height, the first visible row must not change, so the append
        // did not jump the list back to the top.
        assertEquals(first, lv.getFirstVisiblePosition());
    }

    /** The title and content a row shows. */
    private static String titleAndContent(ListView lv, int i) {
        // Builds a fresh row view from the adapter instead of reading a laid-out child, so any
        // position works whether or not it is on screen.
        View v = lv.getAdapter().getView(i, null, lv);
        return ((TextView) v.findViewById(R.id.tv_title)).getText() + "|" + ((TextView) v.findViewById(R.id.tv_content)).getText().toString().trim();
    }

    /**
     * Logs in before starting MyActivity, whose personal grid holds the entries these tests tap.
     */
    private MyActivity my() {
        loginAs("13800000001");
        return start(MyActivity.class);
    }

    @Test
    public void systemMessagesLoadMoreAndOpenAnArticle() throws Exception {
        MessageActivity message = start(MessageActivity.class);
        message.rlSystemMsg.performClick();
        MsgSystemActivity msgs = follow(message, MsgSystemActivity.class);
        ListView lv = msgs.lvSystemMsg;
        idleUntil(() -> lv.getAdapter() != null);
        // The first page holds 6 messages, and the next drag brings a seventh.
        assertEquals(6, lv.getCount());
        assertEquals("系统升级通知|本周六凌晨系统升级，期间暂停提现。", titleAndContent(lv, 0));

        dragToEnd(lv);
        keepsItsPlace(lv, 7);
        assertEquals("四月返利到账|四月返利已全部到账。", titleAndContent(lv, 6));
        dragToEnd(lv);   // page 3 is empty: the rows stay
        // An empty lists shows that the reply for page 3 has been handled.
        idleUntil(() -> msgs.lists.isEmpty());
        assertEquals(7, lv.getCount());

        // Row 6 sets articalID to that row's id, finishes the list and opens the article.
        lv.performItemClick(null, 6, 6);
        assertEquals("16", Constant.articalID);
        assertTrue(msgs.isFinishing());
        ActicalActivity article = follow(msgs, ActicalActivity.class);
        idleUntil(() -> article.tvTitle.getText().length() > 0);
        assertEquals("四月返利到账", article.tvTitle.getText().toString());
    }

    @Test
    public void newPersonClassesLoadMoreAndOpenAnArticle() throws Exception {
        MyActivity my = my();
        // Grid position 8 is the new-user classes entry.
        my.gvPersonal.performItemClick(null, 8, 8);
        NewPersonActivity classes = follow(my, NewPersonActivity.class);
        ListView lv = classes.loadMoreList;
        idleUntil(() -> lv.getAdapter() != null);
        assertEquals(6, lv.getCount());
        assertEquals("新人必读：如何领券|复制淘口令，打开应用即可领券。", titleAndContent(lv, 0));
        dragToEnd(lv);
        keepsItsPlace(lv, 7);
        assertEquals("新人必读：常见问题|订单号在淘宝订单详情中查看。", titleAndContent(lv, 6));

        lv.performItemClick(null, 6, 6);
        assertEquals("11", Constant.articalID);
        assertEquals("ActicalActivity", nextScreen(classes));
    }

    @Test
    public void serviceCentreShowsArticleEightWithItsImage() throws Exception {
        MyActivity my = my();
        // Position 9 opens an article directly, with no list in between.
        my.gvPersonal.performItemClick(null, 9, 9);
        ActicalActivity article = follow(my, ActicalActivity.class);
        idleUntil(() -> article.tvTitle.getText().length() > 0);
        assertEquals("联系客服", article.tvTitle.getText().toString());
        Spanned content = (Spanned) article.tvContent.getText();
        // U+FFFC is the object-replacement character that an ImageSpan occupies, so removing it
        // leaves only the text.
        assertEquals("客服电话：400-000-0000（9:00-21:00）", content.toString().replace("\uFFFC", "").trim());
        ImageSpan image = content.getSpans(0, content.length(), ImageSpan.class)[0];
        // Waits until the span's drawable reports level 1.
        idleUntil(() -> image.getDrawable().getLevel() == 1);
    }

    @Test
    public void trainingCentreListsItsOwnCategory() throws Exception {
        MyActivity my = my();
        // Position 7 lists only the training category, 3 rows.
        my.gvPersonal.performItemClick(null, 7, 7);
        ClassesActivity classes = follow(my, ClassesActivity.class);
        ListView lv = classes.loadMoreList;
        idleUntil(() -> lv.getAdapter() != null);
        assertEquals(3, lv.getCount());
        assertEquals("培训：淘宝选品技巧|优先选择券后价低、销量高的商品。", titleAndContent(lv, 0));
        lv.performItemClick(null, 2, 2);
        assertEquals("19", Constant.articalID);
        assertEquals("ActicalActivity", nextScreen(classes));
    }

    @Test
    public void freeWelfareFromHomeAndMyListsItsOwnCategory() throws Exception {
        MainActivity main = start(MainActivity.class);
        main.llFuli.performClick();
        // pageFlag tells FuliActivity which entry opened it: mainFuLi from home, myFuLi from My.
        assertEquals("mainFuLi", Constant.pageFlag);
        FuliActivity fuli = follow(main, FuliActivity.class);
        idleUntil(() -> fuli.loadMoreList.getAdapter() != null);
        assertEquals(3, fuli.loadMoreList.getCount());
        assertEquals("福利：新人免单|新人首单最高免单20元。", titleAndContent(fuli.loadMoreList, 0));

        MyActivity my = my();
        my.gvPersonal.performItemClick(null, 1, 1);
        assertEquals("myFuLi", Constant.pageFlag);
        FuliActivity fromMy = follow(my, FuliActivity.class);
        idleUntil(() -> fromMy.loadMoreList.getAdapter() != null);
        fromMy.loadMoreList.performItemClick(null, 1, 1);
        assertEquals("21", Constant.articalID);
        assertEquals("ActicalActivity", nextScreen(fromMy));
    }

    @Test
    public void anUnknownArticleToastsTheServersMessage() throws Exception {
        // No article has id 99, so the server's error message is toasted and the title stays
        // empty.
        Constant.articalID = "99";
        ActicalActivity article = start(ActicalActivity.class);
        idleUntil(() -> lastToast() != null);
        assertEquals("文章不存在", lastToast());
        assertEquals("", article.tvTitle.getText().toString());
    }

    @Test
    public void anEmptyCategoryShowsNoRowsAndAsksForNoMore() throws Exception {
        // Removes every article with cat_id 6 through the iterator, so no indexes shift during the
        // walk.
        Iterator<JsonElement> it = server.store.catalog.getAsJsonArray("articles").iterator();
        while (it.hasNext()) if (it.next().getAsJsonObject().get("cat_id").getAsString().equals("6")) it.remove();
        FuliActivity fuli = start(FuliActivity.class);
        idleUntil(() -> fuli.loadMoreList.getAdapter() != null);
        assertEquals(0, fuli.loadMoreList.getCount());
        dragToEnd(fuli.loadMoreList);
        // p stays 1, so with no rows the drag asked for no second page.
        assertEquals(1, fuli.p);
    }
}
