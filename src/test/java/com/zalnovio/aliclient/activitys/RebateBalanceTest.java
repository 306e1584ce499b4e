/*
 * Covers the money screens reached from My and from home. These are FanliActivity's pending and
 * credited lists per order source, with paging and submission, the balance list and withdrawal,
 * the point list with a failed page, and two pages answered together. They also include recharge
 * through payment and the team screen. Fixtures are added straight into server.store before a
 * screen opens, and results are read back from the store's users, rebate orders and balance
 * records. Paging tests scroll a ScrollView to its end and count rows, and requests counters show
 * that a page already loaded is not asked for again.
 */
package com.zalnovio.aliclient.activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ScrollView;

import com.google.gson.JsonObject;
import com.zalnovio.aliclient.AppTestCase;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.Huoban;
import com.zalnovio.aliclient.bean.YunDou;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import stubserver.Store;

/** My 返利, 可提现 and 提现, 云豆, 伙伴, and the home screen's 充值, against the server stand-in. */
public class RebateBalanceTest extends AppTestCase {

    /** MyActivity as the user reaches it: the home screen's 我的 tab, with its user reply in. */
    private MyActivity my() throws Exception {
        MyActivity my = openMy();
        // Waiting until tvKtx has text means the user reply is in before a test taps anything.
        idleUntil(() -> my.tvKtx.getText().length() > 0);
        return my;
    }

    /**
     * Adds n rebate orders for user "2" with ids kind+k and order numbers kind-k; for example
     * ShopOrder with k = 0 gives "ShopOrder-0".
     */
    private void addRebates(String kind, int n, String status) {
        for (int k = 0; k < n; k++) {
            Store.RebateOrder o = new Store.RebateOrder();
            o.id = kind + k;
            o.uid = "2";
            o.kind = kind;
            o.status = status;
            o.order_num = kind + "-" + k;
            o.apply_time = "2024-05-01 10:00:00";
            server.store.rebateOrders.add(o);
        }
    }

    @Test
    public void fanliListsPagePerSourceUntilAnEmptyPage() throws Exception {
        loginAs("13800000001");
        addRebates("TaobaoOrder", 11, "1");   // with the seed's one: 12 pending
        // Twelve pending shop orders: 10 on the first page and 2 on the second.
        addRebates("ShopOrder", 12, "1");
        MyActivity my = my();
        my.gvPersonal.performItemClick(null, 2, 2);
        FanliActivity f = follow(my, FanliActivity.class);
        // Each of the four lists starts with one page: 10 pending and 1 credited per source.
        idleUntil(() -> count(f.lvDs) == 10 && count(f.lvYf) == 1 && count(f.lvMoreds) == 10 && count(f.lvMoreyf) == 1);
        assertEquals("返利：12.50", rowText(f.lvYf, 0, R.id.tv_money));
        assertEquals("订单号：JD7700012345", rowText(f.lvMoreyf, 0, R.id.tv_num));

        click(f.daishen);
        scrollToEnd(f.scrollView1);
        idleUntil(() -> count(f.lvDs) == 12);
        assertEquals("订单号：280001112223335", rowText(f.lvDs, 11, R.id.tv_num));
        // A third scroll asks for page 3, which is empty: dsPage reaches 3 while the row count
        // stays 12.
        scrollToEnd(f.scrollView1);   // page 3 is empty
        idleUntil(() -> f.dsPage == 3);
        settle(300);
        assertEquals(12, count(f.lvDs));

        click(f.tvJingdong);
        scrollToEnd(f.scrollView3);
        idleUntil(() -> count(f.lvMoreds) == 12);
        // Row 11, the last one, is the first shop order added.
        assertEquals("订单号：ShopOrder-0", rowText(f.lvMoreds, 11, R.id.tv_num));

        // Switching tab or source and scrolling again asks for the next page, never page 2 again.
        AtomicInteger tb = requests("TaobaoOrder/getOrderList"), shop = requests("ShopOrder/getOrderList");
        click(f.tvTaobao);
        click(f.yifan);
        click(f.daishen);
        scrollToEnd(f.scrollView1);
        click(f.tvJingdong);
        scrollToEnd(f.scrollView3);
        // Exactly one request per source, for the empty page 3, shows neither list asked for page
        // 2 again; the counts stay 12.
        idleUntil(() -> tb.get() == 1 && shop.get() == 1);
        settle(300);
        assertEquals(12, count(f.lvDs));
        assertEquals(12, count(f.lvMoreds));
    }

    @Test
    public void fanliCreditedListPagesWithoutDoubling() throws Exception {
        loginAs("13800000001");
        // Ten credited orders plus the seed's one give 10 on page 1 and 1 on page 2.
        addRebates("TaobaoOrder", 10, "3");   // with the seed's one: 11 credited
        MyActivity my = my();
        my.gvPersonal.performItemClick(null, 2, 2);
        FanliActivity f = follow(my, FanliActivity.class);
        idleUntil(() -> count(f.lvYf) == 10);
        click(f.yifan);
        scrollToEnd(f.scrollView2);
        idleUntil(() -> count(f.lvYf) == 11);
        // The settle pause checks that the second page is not appended twice.
        settle(300);
        assertEquals(11, count(f.lvYf));
    }

    @Test
    public void fanliSubmitsByTheChosenSourceAndShowsItPending() throws Exception {
        loginAs("13800000001");
        MyActivity my = my();
        my.gvPersonal.performItemClick(null, 2, 2);
        FanliActivity f = follow(my, FanliActivity.class);
        // The store size before submitting locates the two new orders below.
        int before = server.store.rebateOrders.size();
        click(f.btnSubmit);
        // An empty order number is rejected with a toast and nothing is sent.
        assertEquals("订单号不能为空！", lastToast());

        f.etOrderNum.setText("TB778899");
        click(f.btnSubmit);
        idleUntil(() -> "提交成功，请等待审核".equals(lastToast()));
        // Switching to the Jingdong source makes the second submission a ShopOrder.
        click(f.tvJingdong);
        f.etOrderNum.setText("JD112233");
        click(f.btnSubmit);
        idleUntil(() -> server.store.rebateOrders.size() == before + 2);
        // Status "1" is the pending state also used for the pending fixtures above.
        assertEquals("TaobaoOrder TB778899 1", rebate(before));
        assertEquals("ShopOrder JD112233 1", rebate(before + 1));

        my.gvPersonal.performItemClick(null, 2, 2);
        FanliActivity again = follow(my, FanliActivity.class);
        // Reopening shows the new Taobao order at row 0 beside the seed's pending one, and the
        // shop order alone.
        idleUntil(() -> count(again.lvDs) == 2 && count(again.lvMoreds) == 1);
        assertEquals("订单号：TB778899", rowText(again.lvDs, 0, R.id.tv_num));
        assertEquals("订单号：JD112233", rowText(again.lvMoreds, 0, R.id.tv_num));
    }

    private String rebate(int i) {
        Store.RebateOrder o = server.store.rebateOrders.get(i);
        return o.kind + " " + o.order_num + " " + o.status;
    }

    @Test
    public void balanceRecordsPageAndWithdrawalTakesFromTheBalance() throws Exception {
        loginAs("13800000001");
        MyActivity my = my();
        click(my.llKtx);
        TxListActivity list = follow(my, TxListActivity.class);
        idleUntil(() -> count(list.lvYue) == 10);
        scrollToEnd(list.scrollView);
        // Ten rows on page 1 and the eleventh, a Taobao rebate of 12.50, on page 2; another scroll
        // only brings the end toast.
        idleUntil(() -> count(list.lvYue) == 11);
        YunDou first = (YunDou) list.lvYue.getAdapter().getItem(10);
        assertEquals("淘宝返利 + 12.50 2024-01-05 10:00:00", first.action_zh + " " + first.action_symbol + " " + first.point + " " + first.create_time);
        scrollToEnd(list.scrollView);
        idleUntil(() -> "已经全部加载完成".equals(lastToast()));

        click(list.tvTiX);
        TxActivity tx = follow(list, TxActivity.class);
        idleUntil(() -> tx.xm.getText().length() > 0);
        // The balance of 128.5 is shown; 200 exceeds it, and 28.5 leaves 100.0 on the user after
        // the withdrawal.
        assertEquals("128.5  元", tx.tvMoney.getText().toString());
        assertEquals("xiaoming@example.com", tx.zfb.getText().toString());
        assertEquals("王小明", tx.xm.getText().toString());

        click(tx.btnTx);
        assertEquals("请输入提现金额", lastToast());
        tx.etMoney.setText("200");
        click(tx.btnTx);
        idleUntil(() -> "余额不足".equals(lastToast()));
        tx.etMoney.setText("28.5");
        click(tx.btnTx);
        idleUntil(() -> "提现申请已提交".equals(lastToast()));
        Store.User u = server.store.users.get("2");
        assertEquals(100.0, u.balance, 0.001);
        assertEquals("提现 - 28.50", last(server.store.balanceRecords));
    }

    /**
     * Formats the last record's name, sign and amount; the list must not be empty.
     */
    private static String last(java.util.List<com.google.gson.JsonObject> records) {
        com.google.gson.JsonObject o = records.get(records.size() - 1);
        return o.get("action_zh").getAsString() + " " + o.get("action_symbol").getAsString() + " " + o.get("money").getAsString();
    }

    @Test
    public void pointRecordsPageUntilAnEmptyPage() throws Exception {
        loginAs("13800000001");
        MyActivity my = my();
        click(my.llYd);
        YunDouListActivity list = follow(my, YunDouListActivity.class);
        idleUntil(() -> count(list.lvYun) == 10);
        offline(true);   // no network: page 2 fails, and is asked again
        scrollToEnd(list.scrollView);
        // The failed page leaves page at 1, so the next scroll asks for page 2 again once back
        // online.
        idleUntil(() -> list.page == 1);
        offline(false);
        scrollToEnd(list.scrollView);
        idleUntil(() -> count(list.lvYun) == 11);
        assertEquals("存量： 10", rowText(list.lvYun, 10, R.id.tv_cunL));
        scrollToEnd(list.scrollView);
        idleUntil(() -> "我也是有底线的！".equals(lastToast()));
        assertEquals(11, count(list.lvYun));
    }

    @Test
    public void balanceAndPointPagesAskedTogetherEachShowOnce() throws Exception {
        loginAs("13800000001");
        // Each list grows from 11 to 21 records, so pages 2 and 3 are full and the expected count
        // is 10 + 10 + 1 = 21.
        tenMore(server.store.balanceRecords);
        tenMore(server.store.pointRecords);
        MyActivity my = my();
        click(my.llKtx);
        TxListActivity tx = follow(my, TxListActivity.class);
        idleUntil(() -> count(tx.lvYue) == 10);
        twoPagesAtOnce("UserBalanceRecord/getBalanceRecord", tx.scrollView);
        idleUntil(() -> count(tx.lvYue) == 21);

        click(my.llYd);
        YunDouListActivity yd = follow(my, YunDouListActivity.class);
        idleUntil(() -> count(yd.lvYun) == 10);
        twoPagesAtOnce("UserPointRecord/getPointRecord", yd.scrollView);
        idleUntil(() -> count(yd.lvYun) == 21);
    }

    /** Ten copies of the user's last record: 21 in all, so pages 2 and 3 both have rows. */
    private static void tenMore(List<JsonObject> records) {
        // deepCopy makes each added record its own JsonObject instead of the same instance added
        // ten times.
        for (int i = 0; i < 10; i++) records.add(records.get(records.size() - 1).deepCopy());
    }

    /** Scrolls to the end twice, and lets both replies reach the main looper before it runs either. */
    private void twoPagesAtOnce(String endpoint, ScrollView view) throws Exception {
        // The latch goes to holdUntil for this endpoint and is counted down only after both
        // scrolls, so the first page's request cannot answer before the second is asked.
        CountDownLatch hold = new CountDownLatch(1);
        holdUntil(endpoint, hold);
        scrollToEnd(view);
        // Scrolling to the top and back to the end asks for the next page while the first is still
        // unanswered.
        view.scrollTo(0, 0);
        view.scrollTo(0, 1 << 20);
        ShadowPausedMessageQueue queue = Shadow.extract(Looper.getMainLooper().getQueue());
        // The queue size before release lets the loop below wait for both replies to be posted
        // without running them.
        int before = queue.internalGetSize();
        hold.countDown();
        while (queue.internalGetSize() < before + 4) Thread.sleep(10);   // each reply: a dismiss and a list update
    }

    @Test
    public void rechargeGoesToPaymentWhichCreditsTheBalanceOnlyOncePaid() throws Exception {
        loginAs("13800000001");
        MainActivity main = start(MainActivity.class);
        click(main.findViewById(R.id.ll_chongzhi));
        RechangeActivity r = follow(main, RechangeActivity.class);
        Store.User u = server.store.users.get("2");
        int records = server.store.balanceRecords.size();
        click(r.findViewById(R.id.btn_recharge));
        // An empty amount is rejected with a toast.
        idleUntil(() -> "请输入正确的充值金额".equals(lastToast()));

        r.etMoney.setText("50");
        click(r.findViewById(R.id.btn_recharge));
        idleUntil(() -> "支付未完成".equals(lastToast()));
        // Unpaid, the recharge leaves the balance at 128.5 and adds no balance record.
        assertEquals(128.5, u.balance, 0.001);
        assertEquals(records, server.store.balanceRecords.size());

        click(r.findViewById(R.id.btn_recharge));
        for (int i = 0; i < 500 && server.store.onPaid.size() < 2; i++) Thread.sleep(10);   // placed, payment not yet asked
        synchronized (server.store) {
            // The two orders awaiting payment, the unpaid first one and this one, are marked paid,
            // so the balance becomes 128.5 + 50 = 178.5 with one "充值" record.
            server.store.paidOrders.addAll(server.store.onPaid.keySet());
        }
        idleUntil(() -> "支付成功".equals(lastToast()));
        assertEquals(178.5, u.balance, 0.001);
        assertEquals("充值 + 50.00", last(server.store.balanceRecords));

        server.store.tokens.clear();   // the login has run out
        click(r.findViewById(R.id.btn_recharge));
        idleUntil(() -> "请先登录".equals(lastToast()));
        assertEquals("LoginActivity", nextScreen(r));
    }

    @Test
    public void teamShowsReferrerCountsAndEachLevelsList() throws Exception {
        loginAs("13800000001");
        MyActivity my = my();
        my.gvPersonal.performItemClick(null, 4, 4);
        HuobanNewActivity h = follow(my, HuobanNewActivity.class);
        idleUntil(() -> h.listView.getAdapter() != null);
        // The referrer line, join time and four level counts come from the team reply.
        assertEquals("老王          13900000001", h.tvRecommendPeople.getText().toString());
        assertEquals("2023-05-01 10:00:00", h.tvTime.getText().toString());
        assertEquals("直接店主(1) 间接店主(1) 皇冠店主(1) 大咖店主(1)", h.tvDz1.getText() + " " + h.tvDz2.getText() + " "
                + h.tvHg.getText() + " " + h.tvDk.getText());
        assertEquals("13800000003 13800000008", phones(h));
        // Each level tab swaps the list's rows; tvPt goes back to the first list.
        click(h.tvDz);
        assertEquals("13800000004 13800000005", phones(h));
        click(h.tvHg);
        assertEquals("13800000006", phones(h));
        click(h.tvDk);
        assertEquals("13800000007", phones(h));
        assertEquals("大咖店主", ((Huoban) h.listView.getAdapter().getItem(0)).group_name);
        click(h.tvPt);
        assertEquals("13800000003 13800000008", phones(h));
    }

    private static String phones(HuobanNewActivity h) {
        // Idling first lets the adapter take the rows of the tab just clicked before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < h.listView.getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : " ").append(((Huoban) h.listView.getAdapter().getItem(i)).phone);
        return b.toString();
    }
}
