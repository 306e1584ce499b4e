/*
 * Shows a list of top-level product categories fetched from the server, and opens a second screen
 * for the row that is tapped. onCreate sets the layout id and then calls initCortPic, which queues
 * an OkHttp POST and attaches the row-click handler. The reply is parsed into JDItem objects
 * appended to picLists, and back on the main thread a MyAdapter over that same list is installed
 * on myLvWorth. A row tap stores the row's 1-based index and name in static fields of Constant
 * before switching screens. onDestroy nulls the list and adapters, and the reply path checks for
 * that.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.HorizonListviewAdapter;
import com.zalnovio.aliclient.bean.JDItem;
import com.zalnovio.aliclient.bean.WorthBuyItem;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.MyListView;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorthBuyJDActivity extends BaseActivity {

    @BindView(R.id.ll_title)
    LinearLayout llTitle;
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
    @BindView(R.id.iv_s)
    ImageView ivS;
    @BindView(R.id.et_searchKey)
    TextView etSearchKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.myLv_worth)
    MyListView myLvWorth;
    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.tv_jd)
    TextView tvJd;

    /**
     * picLists starts empty and is only filled by getJDCarts's callback. The click handler and
     * getView both index it by row position, so row i shows picLists.get(i).
     */
    List<WorthBuyItem> items;
    HorizonListviewAdapter horAdapter;
    MyAdapter adapter;
    List<JDItem> picLists = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the base class already holds this layout id during
        // its own onCreate. initCortPic then uses myLvWorth right away, so the view must be bound
        // by the time super.onCreate returns.
        super.ContentViewId=R.layout.activity_worthbutjd;
        super.onCreate(savedInstanceState);
        initCortPic();
    }

    /**
     * 加载京东 主分类图片
     */
    private void initCortPic() {
        // This only queues the request, and rows appear later when the callback posts the adapter.
        // Attaching the item listener afterwards therefore leaves no row untapped.
        getJDCarts();
        myLvWorth.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The index is 1-based: tapping the first row (position 0) stores "1", the third
                // stores "3". The values go into static fields so they outlive this activity,
                // which finishes right after starting the next screen.
                Constant.pid = String.valueOf(position + 1);
                Constant.key = picLists.get(position).getName();
                Intent intent = new Intent(mContext, WorthBuyJDSecondActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    private void getJDCarts() {
        // The dialog stays up until one of the two callbacks dismisses it, on reply or on failure.
        CircleLoadingDialogUtil.showCircleProgressDialog(mContext, "正在加载中...");
        String url = Constant.BaseUrl + "/app.php?c=JingdongCat&a=getTopCatList";
        OkHttpClient client = new OkHttpClient();
        // The POST carries no form fields; the query parameters c and a alone select the server
        // action.
        FormBody body = new FormBody.Builder().build();
        Request request = new Request.Builder().url(url).post(body).build();
        Call call = client.newCall(request);
        // The reply may come after onDestroy has dropped picLists, so it fills the list held now.
        final List<JDItem> lists = picLists;
        // OkHttp runs these callbacks on a background thread, so any view update made from here
        // must be posted to the main thread, where it is skipped once the screen is destroyed.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // string() reads the whole body into memory and closes it, so the response is not
                // read again below.
                String responseString = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject responseJson = new JSONObject(responseString);
                    // Only a "code" field equal to the string "0" counts as success. Any other
                    // code leaves the list empty with no message, and a missing "code" key throws
                    // JSONException, which is handled below.
                    if (responseJson.getString("code").equals("0")) {
                        JSONObject data = responseJson.getJSONObject("data");
                        JSONArray list = data.getJSONArray("list");
                        // Each entry must have jingdong_cat_id, icon and yqf_id. If a key is
                        // missing partway through, JSONException stops the loop: earlier items
                        // stay in the list, but no adapter is installed.
                        for (int i = 0; i < list.length(); i++) {
                            JSONObject object = (JSONObject) list.get(i);
                            JDItem item = new JDItem();
                            item.jingdong_cat_id = object.getString("jingdong_cat_id");
                            item.icon = object.getString("icon");
                            item.yqf_id = object.getString("yqf_id");
                            // Items are appended, not replaced, so the list only grows with each
                            // reply added to it.
                            lists.add(item);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (picLists == null) {
                                    return;
                                }
                                // A new adapter is built over the current picLists each time a
                                // reply succeeds, replacing any earlier one.
                                adapter = new MyAdapter(picLists, horAdapter);
                                myLvWorth.setAdapter(adapter);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // The dialog has already been dismissed above.
                    e.printStackTrace();
                    // This toast appears only for malformed JSON. A network failure goes to
                    // onFailure, which only dismisses the dialog.
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                }
            }
        });
    }

    /**
     * Each branch starts another screen and finishes this one, so Back does not return here.
     * ll_menu_buy restarts this same activity, which reloads the category list from scratch.
     */
    @OnClick({R.id.ll_menu_main, R.id.ll_menu_addr, R.id.ll_menu_buy, R.id.ll_menu_message, R.id.ll_menu_personal, R.id.tv_tb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_menu_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_menu_addr:
                startActivity(new Intent(mContext, NearByActivity.class));
                finish();
                break;
            case R.id.ll_menu_buy:
                startActivity(new Intent(mContext, WorthBuyJDActivity.class));
                finish();
                break;
            case R.id.ll_menu_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                finish();
                break;
            case R.id.ll_menu_personal:
                startActivity(new Intent(mContext, MyActivity.class));
                finish();
                break;
            case R.id.tv_tb:
                startActivity(new Intent(mContext, WorthBuyActivity.class));
                finish();
                break;
        }
    }

    /**
     * MyAdapter is a non-static inner class, so it reads the enclosing activity's mContext and
     * picLists directly.
     */
    class MyAdapter extends BaseAdapter {
        private List<JDItem> data;
        private LayoutInflater inflater = null;
        private ImageLoader imageLoader = ImageLoader.getInstance();
        private DisplayImageOptions options;
        private HorizonListviewAdapter horAdapter;

        public MyAdapter(List<JDItem> data, HorizonListviewAdapter horAdapter) {
            this.horAdapter = horAdapter;
            this.data = data;
            // getInstance returns a shared loader, so this init call configures state shared
            // across the app rather than per adapter.
            imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
            // 使用DisplayImageOptions.Builder()创建DisplayImageOptions
            options = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.ic_launcher)
                    .showImageOnFail(R.mipmap.ic_launcher).cacheInMemory(true)
                    .cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
                    .build();

        }

        @Override
        public int getCount() {
            // Counts the list passed to the constructor. That is picLists itself, so getView's
            // picLists.get(i) indexes the same entries.
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            return data.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position doubles as the item id, so in onItemClick the id always equals the
            // position.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a new row and ignores the recycled view passed in. Every row also
            // gets the same horAdapter for its horizontal list.
            inflater = LayoutInflater.from(mContext);
            View layout = inflater.inflate(R.layout.item_gv_horlv, null);
            ImageView imageView = (ImageView) layout.findViewById(R.id.iv_cortImg);
            // icon is a path appended to BaseUrl. The launcher icon shows while loading and on
            // failure, and images are cached in memory and on disk as the options above set.
            imageLoader.displayImage(Constant.BaseUrl + picLists.get(i).icon, imageView, options);
            HorizontalListView horList = (HorizontalListView) layout.findViewById(R.id.hor_cort);
            horList.setAdapter(horAdapter);
            return layout;
        }
    }

    @Override
    protected void onDestroy() {
        // Setting picLists to null is what the runOnUiThread guard checks. A reply arriving after
        // this still fills the list captured earlier, but installs no adapter.
        super.onDestroy();
        horAdapter = null;
        adapter = null;
        items = null;
        picLists = null;
    }
}
