/*
 * Lists shopping categories fetched from the server, each with a horizontal strip of its goods,
 * and routes taps to search, category, cart and menu screens. initCortPic shows a loading dialog
 * and posts an empty form to the category endpoint. On OkHttp's background thread, the reply's
 * data.list is parsed into WorthBuyMainItem objects, each holding a GoodsWithTicket list. The
 * filled list goes to MyAdapter on the UI thread, and MyAdapter builds one row per category with
 * its own horizontal adapter. Taps pass choices on through static fields in Constant rather than
 * Intent extras, and onDestroy nulls the lists and adapters.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.model.TradeResult;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.HorizonListviewAdapter;
import com.zalnovio.aliclient.bean.GoodsWithTicket;
import com.zalnovio.aliclient.bean.WorthBuyMainItem;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.GoodsClickInterf;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.MyListView;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorthBuyActivity extends BaseActivity {

    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.iv_s)
    ImageView ivS;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.et_searchKey)
    EditText etSearchKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_gou)
    ImageView ivGou;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.myLv_worth)
    MyListView myLvWorth;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_menu_main)
    ImageView ivMenuMain;
    @BindView(R.id.tv_menu_main)
    TextView tvMenuMain;
    @BindView(R.id.ll_menu_main)
    LinearLayout llMenuMain;
    @BindView(R.id.iv_menu_addr)
    ImageView ivMenuAddr;
    @BindView(R.id.tv_menu_addr)
    TextView tvMenuAddr;
    @BindView(R.id.ll_menu_addr)
    LinearLayout llMenuAddr;
    @BindView(R.id.iv_menu_buy)
    ImageView ivMenuBuy;
    @BindView(R.id.tv_menu_buy)
    TextView tvMenuBuy;
    @BindView(R.id.ll_menu_buy)
    LinearLayout llMenuBuy;
    @BindView(R.id.iv_menu_message)
    ImageView ivMenuMessage;
    @BindView(R.id.tv_menu_message)
    TextView tvMenuMessage;
    @BindView(R.id.ll_menu_message)
    LinearLayout llMenuMessage;
    @BindView(R.id.iv_menu_personal)
    ImageView ivMenuPersonal;
    @BindView(R.id.tv_menu_personal)
    TextView tvMenuPersonal;
    @BindView(R.id.ll_menu_personal)
    LinearLayout llMenuPersonal;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Reassigned for every category during parsing, and each WorthBuyMainItem keeps its own list,
     * so afterwards this field points only to the last category's goods.
     */
    List<GoodsWithTicket> items;
    /**
     * Becomes null in onDestroy; the UI-thread step of the reply and the item click listener both
     * read it.
     */
    List<WorthBuyMainItem> mainLists = new ArrayList<>();
    /**
     * Created for each successful reply and handed to MyAdapter, while the rows each build their
     * own horizontal adapter.
     */
    HorizonListviewAdapter horAdapter;
    MyAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_worthbut;
        super.onCreate(savedInstanceState);
        initItems();
    }

    /**
     * 初始化数据
     */
    private void initItems() {
        initCortPic();
    }

    /**
     * 获取产品分类图片
     */
    private void initCortPic() {
        // The dialog is dismissed in both onFailure and onResponse, so it closes whether the
        // request fails or returns.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        String url = Constant.BaseUrl + "/app.php?c=TaobaoCat&a=getTopCatList2_new";
        OkHttpClient okHttpClient = new OkHttpClient();
        // An empty form body still makes this a POST; the endpoint and action come from the query
        // string.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(url)
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        // The reply may come after onDestroy has dropped mainLists, so it fills the list held now.
        final List<WorthBuyMainItem> lists = mainLists;
        // OkHttp runs these callbacks off the main thread, so adapter setup is posted with
        // runOnUiThread, and skipped once the screen is destroyed.
        call.enqueue(new Callback() {//异步请求
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                e.printStackTrace();
                ToastUtil.showToast("请检查您的网络是否连接");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole reply at once, and the body can be read only this one
                // time.
                final String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    // A missing key makes getJSONObject, getJSONArray or getString throw
                    // JSONException, which aborts the rest of the parse. The catch then shows an
                    // error toast and sets no adapter, though categories added before the failure
                    // stay in the list.
                    JSONObject jsonOb1 = new JSONObject(result);
                    //取出 data对象
                    JSONObject jsonOb2 = jsonOb1.getJSONObject("data");
                    //取出 list对象
                    JSONArray jsonList = jsonOb2.getJSONArray("list");
                    // For example, a list of two entries, the first with three goodslist items and
                    // the second with none, yields two WorthBuyMainItem objects whose goodslist
                    // sizes are 3 and 0.
                    for (int i = 0, size = jsonList.length(); i < size; i++) {
                        //List循环拿–>数组对象
                        JSONObject obj = (JSONObject) jsonList.get(i);
                        WorthBuyMainItem mainItem = new WorthBuyMainItem();
                        mainItem.taobao_cat_id = obj.getString("taobao_cat_id");
                        mainItem.icon = obj.getString("icon");
                        mainItem.name = obj.getString("name");
                        mainItem.pid = obj.getString("pid");
                        // 拿出对象goodslist
                        JSONArray gList = obj.getJSONArray("goodslist");
                        items = new ArrayList<>();
                        for (int j = 0, size1 = gList.length(); j < size1; j++) {
                            JSONObject goodsObj = (JSONObject) gList.get(j);
                            GoodsWithTicket good = new GoodsWithTicket();
                            good.img = goodsObj.getString("img");
                            good.goods_id = goodsObj.getString("goods_id");
                            good.fee = goodsObj.getString("fee");
                            good.coupon_url = goodsObj.getString("coupon_url");
                            good.price = goodsObj.getString("price");
                            items.add(good);
                        }
                        mainItem.goodslist = items;
                        lists.add(mainItem);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mainLists == null) {
                                return;
                            }
                            horAdapter = new HorizonListviewAdapter(mContext);
                            adapter = new MyAdapter(mainLists, horAdapter);
                            myLvWorth.setAdapter(adapter);
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                }
            }
        });
        // Set before the reply arrives, but no row exists until the adapter is set, so a tap can
        // only happen once mainLists is filled.
        myLvWorth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // pid is the 1-based row position, so tapping the third category stores "3"
                // whatever the item's own pid field holds. key and taobao_cat_id2 are reset so
                // only this category's values stay set.
                Constant.pid = String.valueOf(position + 1);
                Constant.key = "";
                Constant.taobao_cat_id = mainLists.get(position).taobao_cat_id;
                Constant.taobao_cat_id2 = "";
                Intent intent = new Intent(mContext, WorthBuySecondActivity.class);
                startActivity(intent);
            }
        });
    }

    @OnClick({R.id.ll_menu_main, R.id.ll_menu_addr, R.id.ll_menu_buy, R.id.ll_menu_message, R.id.ll_menu_personal, R.id.tv_jd, R.id.tv_search, R.id.iv_gou})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu_main:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.ll_menu_addr:
                startActivity(new Intent(mContext, NearByActivity.class));
                break;
            case R.id.ll_menu_buy:
                startActivity(new Intent(mContext, WorthBuyActivity.class));
                break;
            case R.id.ll_menu_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ll_menu_personal:
                startActivity(new Intent(mContext, MyActivity.class));
                break;
            case R.id.tv_jd:
                startActivity(new Intent(mContext, WorthBuyJDSecondActivity.class));
                break;
            case R.id.tv_search:
                // TextUtils.isEmpty treats null and zero-length text as empty, so text made only
                // of spaces still starts a search.
                if (!TextUtils.isEmpty(etSearchKey.getText())) {
                    Constant.key = etSearchKey.getText().toString();
                    // Both category ids are cleared so the next screen gets a keyword-only state.
                    Constant.taobao_cat_id = Constant.taobao_cat_id2 = "";
                    startActivity(new Intent(mContext, WorthBuySecondActivity.class));
                } else {
                    Toast.makeText(mContext, "请输入要查找的商品！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_gou:
                toTaoBaoShoppingCar();
                break;
            default:
                break;
        }
    }

    /**
     * 跳入 淘宝购物车
     */
    private void toTaoBaoShoppingCar() {
        Map<String, String> map = new HashMap<>();
        map.put("isv_code", "appisvcode");
        map.put("alibaba", "阿里巴巴");
        // Opens the cart page with OpenType.Native and Constant.taokeParams. Success is ignored,
        // and failures are only logged under the tag "error".
        AlibcTrade.show(this, new AlibcMyCartsPage(), new AlibcShowParams(OpenType.Native, false),
                Constant.taokeParams, null, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(TradeResult tradeResult) {
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        Log.i("error", msg);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The pending network reply checks mainLists on the UI thread, so nulling it here stops
        // the adapter from being set after destruction.
        horAdapter = null;
        adapter = null;
        items = null;
        mainLists = null;

    }

    class MyAdapter extends BaseAdapter implements GoodsClickInterf {
        private List<WorthBuyMainItem> data;
        private LayoutInflater inflater = null;
        private HorizonListviewAdapter horAdapter;
        ImageLoader imageLoader;
        private DisplayImageOptions options;

        /**
         * Each new adapter initialises the shared ImageLoader singleton with default settings,
         * which happens once per successful reply. Icons show the launcher icon while loading and
         * on failure, and are cached in memory and on disk as RGB_565 bitmaps.
         */
        public MyAdapter(List<WorthBuyMainItem> data, HorizonListviewAdapter horAdapter) {
            this.imageLoader = ImageLoader.getInstance();
            this.horAdapter = horAdapter;
            this.data = data;
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_launcher)
                    .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
        }

        @Override
        public int getCount() {
            // data is the list handed in at construction, so the row count follows what parsing
            // added to it.
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.item_gv_horlv, null);
            ImageView ivImage = (ImageView) view.findViewById(R.id.iv_cortImg);
            // The icon path from the server is joined to Constant.BaseUrl. The category is taken
            // from mainLists by position, the same list object that data refers to.
            imageLoader.displayImage(Constant.BaseUrl + mainLists.get(position).icon, ivImage,
                    options);
            HorizontalListView horView = (HorizontalListView) view.findViewById(R.id.hor_cort);
            // Each row gets its own HorizonListviewAdapter with the goods of the current position.
            HorizonListviewAdapter rowAdapter = new HorizonListviewAdapter(mContext);
            // The adapter itself is passed as the GoodsClickInterf, so a tap on any good in the
            // strip lands in onClick below.
            rowAdapter.addLists(data.get(position).goodslist, this);
            horView.setAdapter(rowAdapter);
            return view;
        }

        @Override
        public void onClick(View view, View v, double itemPosition, int parentPosition) {
            // pageFlag is set to "worthBuy" before TicketWebActivity starts. This screen then
            // finishes, so going back does not return to it.
            Constant.pageFlag = "worthBuy";
            Intent intent = new Intent(mContext, TicketWebActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
