/*
 * Shows one goods item and lets the user buy it or add it to their collection. On creation it
 * posts the goods id to the server twice: once for the goods details and once, with the stored
 * token, for whether the goods is collected. Both replies come back on OkHttp worker threads and
 * reach the views through runOnUiThread. The details reply fills the text views, the main image,
 * an HTML description (its images are downloaded by UrlImageGetter and scaled to screen width) and
 * maps, which pairs each SKU attribute name with its values. The buy button turns maps into
 * FiltrateBean groups for a FlowPopWindow; confirming writes the chosen SKU and the goods fields
 * to Constant and opens OrderConfirmActivity. keys and values are activity-wide lists that both
 * showPop and MyAdapter.getView append to.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.Spanned;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.DialogItemAdapter;
import com.zalnovio.aliclient.bean.AttrBean;
import com.zalnovio.aliclient.bean.MallDetail;
import com.zalnovio.aliclient.goodattr.test.bean.FiltrateBean;
import com.zalnovio.aliclient.goodattr.test.view.FlowPopWindow;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.zalnovio.aliclient.utils.GetScreenWH;
import com.zalnovio.aliclient.utils.GoodsAttrInterf;
import com.zalnovio.aliclient.utils.SPreference;
import com.zalnovio.aliclient.utils.ToastUtil;
import com.zalnovio.aliclient.view.HorizontalListView;
import com.zalnovio.aliclient.view.MyListView;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All requests here send Constant.goodsId as goods_id; this activity reads that value but never
 * sets it.
 */
public class MallDetailActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_goodsTitle)
    TextView tvGoodsTitle;
    @BindView(R.id.tv_ckj)
    TextView tvCkj;
    @BindView(R.id.tv_sjj)
    TextView tvSjj;
    @BindView(R.id.tv_xl)
    TextView tvXl;
    @BindView(R.id.tv_dk)
    TextView tvDk;
    @BindView(R.id.tv_yf)
    TextView tvYf;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.ll_contain)
    LinearLayout llContain;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    String isCollect;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    private DisplayImageOptions options;
    /**
     * The shared loader is initialised in onCreate before any displayImage call is made.
     */
    private com.tandong.sa.zUImageLoader.core.ImageLoader imageLoader = ImageLoader.getInstance();
    /**
     * Purchase quantity. It starts at 1, is changed only by the counter in showWindows (which
     * keeps it at 1 or above), and is passed to FlowPopWindow and Constant.goodsNum.
     */
    int num = 1;
    List<String> imgs = new ArrayList<>();
    List<AttrBean> attrLists = new ArrayList<>();
    /**
     * Maps each attribute name to its values. It is filled on the UI thread from sku_arr in the
     * goods reply. As a HashMap, its iteration order need not match the server's order.
     */
    Map<String, List<String>> maps = new HashMap<>();
    /**
     * Rebuilt on each showPop. The confirm listener reads isSelected from the same bean objects
     * that were handed to FlowPopWindow.
     */
    private List<FiltrateBean> dictLists = new ArrayList<>();
    @BindView(R.id.linearLayout5)
    LinearLayout linearLayout5;
    DialogItemAdapter itemAdapter;
    MyAdapter myAdapter;
    String token;
    /**
     * Parallel lists of map keys and value lists. showPop and MyAdapter.getView both append to
     * them and nothing here clears them, so they grow with each call.
     */
    List<String> keys = new ArrayList<>();
    List<List<String>> values = new ArrayList<>();
    /**
     * price, picImg, kc and title are copied from the goods reply on the worker thread. Each is
     * null until that reply succeeds; they are then passed to the popup, the buy dialog and the
     * Constant order fields.
     */
    String price;
    String picImg;
    String kc;
    String title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_malldetail;
        super.onCreate(savedInstanceState);
        // Default loader settings. The options show login_logo while loading and on failure, cache
        // in memory and on disk, and decode bitmaps as RGB_565.
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.login_logo)
                .showImageOnFail(R.drawable.login_logo)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        HashMap<String, Object> storeInfo = SPreference.getStoreInfo(mContext);
        // The token goes with the collect, cancel and is_collect requests, but not with the goods
        // detail request.
        token = (String) storeInfo.get("token");
        init();
    }

    private FlowPopWindow flowPopWindow;

    @OnClick({R.id.ll_back, R.id.tv_buy, R.id.tv_collect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.tv_buy:
                //显示弹框
                showPop();

                break;
            case R.id.tv_collect:
                // isCollect is set only by the three collection responses and holds "Y" or "N"; it
                // is null until one of them succeeds with code "0", and a tap then asks to cancel,
                // whose reply tells why (e.g. 请先登录).
                if ("N".equals(isCollect)) {
                    doCollect();
                } else {
                    doCancel();
                }
                break;
        }
    }

    /**
     * Each attribute name becomes a FiltrateBean type and each of its values a Children entry. The
     * popup is then shown at the bottom, placed through tvCollect's window.
     */
    private void showPop() {
        dictLists = new ArrayList<>();
        dictLists.clear();
        // keys and values are filled in the same entrySet order, so index i in each list belongs
        // to one entry.
        for (Map.Entry<String, List<String>> entry : maps.entrySet()) {
            keys.add(entry.getKey());
            values.add(entry.getValue());
            System.out.println("key= " + entry.getKey() + " and value= "
                    + entry.getValue());
        }

        // Pairs keys.get(i) with values.get(i) for the first maps.size() indexes. When maps is
        // empty (no sku_arr, or the goods reply has not arrived), the popup gets an empty list.
        for (int i = 0; i < maps.size(); i++) {
            FiltrateBean bean = new FiltrateBean();
            bean.setTypeName(keys.get(i));
            List<FiltrateBean.Children> childrenList = new ArrayList<>();
            for (int j = 0; j < values.get(i).size(); j++) {
                FiltrateBean.Children children = new FiltrateBean.Children();
                children.setValue(values.get(i).get(j));
                childrenList.add(children);
            }
            bean.setChildren(childrenList);
            dictLists.add(bean);
        }
        // The popup gets the image path, title, stock, price and num as they stand now; any of the
        // string fields is still null if the goods reply has not arrived.
        flowPopWindow = new FlowPopWindow(this, dictLists, picImg, title, kc, price, num);

        flowPopWindow.showAtLocation(tvCollect, Gravity.BOTTOM, 0, 0);
        flowPopWindow.setOnConfirmClickListener(new FlowPopWindow.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                // Joins every selected value as type:value plus a comma. For example, Color:Red
                // and Size:L give "Color:Red,Size:L," and the last comma is then cut off.
                StringBuilder sb = new StringBuilder();
                for (FiltrateBean bean : dictLists) {
                    List<FiltrateBean.Children> childrenList = bean.getChildren();
                    for (int j = 0; j < childrenList.size(); j++) {
                        FiltrateBean.Children children = childrenList.get(j);
                        if (children.isSelected()) {
                            sb.append(bean.getTypeName() + ":" + children.getValue() + ",");
                        }
                    }
                }
                // When nothing is selected, Constant.sku is empty rather than the choice made for
                // other goods before.
                Constant.sku = "";
                if (sb.length() > 0) {
                    Constant.sku = sb.substring(0, sb.length() - 1);
                }
                // The order screen shows the goods from these, as Constant.fee carries the postage.
                Constant.goodName = title;
                Constant.goodPrice = price;
                Constant.goodUrl = picImg;
                Intent intent = new Intent(mContext, OrderConfirmActivity.class);
                startActivity(intent);

            }
        });
    }

    /**
     * Shows dialog_buy with the goods image, title, stock and price, a quantity counter bound to
     * num, and an attribute list built by MyAdapter from maps. OK stores num in Constant.goodsNum
     * and opens OrderConfirmActivity.
     */
    private void showWindows() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext, R.style.common_dialog);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View dialogView = inflater.inflate(R.layout.dialog_buy, null);
        dialogBuilder.setView(dialogView);

        // show() returns the dialog; it is kept final so the OK listener can dismiss it.
        final AlertDialog dialog = dialogBuilder.show();


        ImageView iv_pic = dialogView.findViewById(R.id.iv_pic);
        final TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView tvPrice = dialogView.findViewById(R.id.tv_price);
        TextView tvkc = dialogView.findViewById(R.id.tv_kc);
        final MyListView lv_attr = dialogView.findViewById(R.id.lv_attr);
        TextView tvMinus = dialogView.findViewById(R.id.tv_minus);
        TextView tvNum = dialogView.findViewById(R.id.tv_num);
        TextView tvAdd = dialogView.findViewById(R.id.tv_add);
        Button btnOk = dialogView.findViewById(R.id.btn_ok);

        // picImg is a path prefixed with Constant.BaseUrl, unlike the HTML description images,
        // which are opened as given.
        imageLoader.displayImage(Constant.BaseUrl + picImg, iv_pic, options);
        tvTitle.setText(title);
        tvkc.setText("库存：" + kc);
        tvPrice.setText("￥" + price);

        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Minus never goes below 1. At 1 it stays at 1, so taps from 3 give 2, 1, 1.
                if (num == 1) {
                    num = 1;
                } else {
                    num--;
                }
                tvNum.setText(num + "");


            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Plus has no upper bound; kc is only displayed, never compared with num.
                num++;
                tvNum.setText(num + "");


            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Constant.goodsNum = num;


                Intent intent = new Intent(mContext, OrderConfirmActivity.class);

                startActivity(intent);
            }
        });

        // MyAdapter holds this same maps object, so it sees entries that getGoodsInfo adds later.
        // addList runs before setAdapter because getCount reads maps directly.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                final int count = maps.size();

                itemAdapter = new DialogItemAdapter(mContext);
                myAdapter = new MyAdapter(itemAdapter);
                myAdapter.addList(maps);
                lv_attr.setAdapter(myAdapter);

            }
        });

    }

    /**
     * Posts goods_id and token to cancelCollect. On code "0" it sets isCollect to N and the button
     * to 收藏; the server's msg is toasted either way. A network failure only dismisses the loading
     * dialog, and the button stays as it was.
     */
    private void doCancel() {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoodsCollect&a=cancelCollect";
        // A fresh OkHttpClient is built for each request here, as in the other three requests.
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("goods_id", Constant.goodsId)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        // enqueue runs these callbacks on an OkHttp worker thread, so every view change and toast
        // goes through runOnUiThread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                // string() reads the whole body at once. If the body is not JSON, or lacks code or
                // msg, the JSONException skips both the state change and the toast.
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    // code and msg are final so the UI runnable can capture them.
                    final String code = object.getString("code");
                    final String msg = object.getString("msg");


                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code.equals("0")) {
                                isCollect = "N";
                                tvCollect.setText("收藏");
                            }
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Same as doCancel but against the collect action. On code "0", isCollect becomes Y and the
     * button reads 取消收藏.
     */
    private void doCollect() {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoodsCollect&a=collect";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("goods_id", Constant.goodsId)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject object = new JSONObject(result);
                    final String msg = object.getString("msg");
                    final String code = object.getString("code");

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (code.equals("0")) {
                                isCollect = "Y";
                                tvCollect.setText("取消收藏");
                            }
                            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Starts the details and collection-state requests back to back. They run concurrently and may
     * finish in either order; each writes different fields.
     */
    private void init() {
        getGoodsInfo();
        isCollect();
    }

    /**
     * Asks the server whether this goods is in the user's collection. On code "0", is_collect sets
     * both isCollect and the button text; otherwise msg is toasted and isCollect keeps its old
     * value.
     */
    private void isCollect() {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoodsCollect&a=is_collect";
        OkHttpClient client = new OkHttpClient();
        RequestBody body = new FormBody.Builder()
                .add("goods_id", Constant.goodsId)
                .add("token", token)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                String result = response.body().string();
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    // msg is read even on success, so a reply without msg throws before is_collect
                    // is looked at.
                    String msg = object.getString("msg");
                    if (code.equals("0")) {
                        // isCollect is written on the worker thread before the runnable is posted,
                        // so the runnable sees the new value. Any value other than Y shows 收藏.
                        isCollect = object.getString("is_collect");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isCollect.equals("Y")) {
                                    tvCollect.setText("取消收藏");
                                } else {
                                    tvCollect.setText("收藏");
                                }
                            }
                        });

                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Fetches the goods by goods_id alone. On code "0" it copies the reply into a MallDetail and
     * into title, picImg, price and kc, builds the SKU map, then fills the views on the UI thread.
     * Any other code changes nothing; a parse error shows a generic toast.
     */
    private void getGoodsInfo() {
        String url = Constant.BaseUrl + "/app.php?c=MerchantGoods&a=getGoodsMsg";
        OkHttpClient client = new OkHttpClient();
        RequestBody requestBody = new FormBody.Builder()
                .add("goods_id", Constant.goodsId)
                .build();
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                CircleLoadingDialogUtil.dismissCircleProgressDialog();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if (code.equals("0")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        JSONObject goodsMsg = data.getJSONObject("goodsMsg");
                        //文字介绍，html文字介绍，参考价，图片，销量，可抵扣，运费，
                        final MallDetail mallDetail = new MallDetail();
                        mallDetail.goods_name = goodsMsg.getString("goods_name");
                        mallDetail.mob_img_html = goodsMsg.getString("mob_img_html");
                        // These fields are written on the worker thread before the UI runnable is
                        // posted.
                        title = mallDetail.goods_name;
                        mallDetail.mob_text = goodsMsg.getString("mob_text");
                        mallDetail.old_price = goodsMsg.getString("old_price");
                        mallDetail.img = goodsMsg.getString("img");
                        picImg=mallDetail.img;
                        mallDetail.price = goodsMsg.getString("price");
                        price = mallDetail.price;
                        mallDetail.sales_volume = goodsMsg.getString("sales_volume");
                        mallDetail.deductible_price = goodsMsg.getString("deductible_price");
                        mallDetail.postage = goodsMsg.getString("postage");
                        mallDetail.inventory = goodsMsg.getString("inventory");
                        kc = mallDetail.inventory;
                        JSONArray mobImg = goodsMsg.getJSONArray("mob_img");
                        mallDetail.imgs = new ArrayList<>();
                        String imgStr;
                        for (int i = 0; i < mobImg.length(); i++) {
                            // The cast expects each mob_img entry to be a JSON string.
                            imgStr = (String) mobImg.get(i);
                            mallDetail.imgs.add(imgStr);

                        }
                        imgs = mallDetail.imgs;
                        JSONArray skuArr = goodsMsg.getJSONArray("sku_arr");
                        int length = skuArr.length();
                        // Gathered here and put into maps on the UI thread, where the buy popup
                        // reads it.
                        final Map<String, List<String>> skus = new HashMap<>();
                        // An empty sku_arr leaves mallDetail.sku_arr null and skus empty, so the
                        // popup gets no attribute groups.
                        if (length != 0) {
                            mallDetail.sku_arr = new ArrayList<>();
                            AttrBean bean;
                            for (int i = 0; i < length; i++) {
                                bean = new AttrBean();
                                JSONObject attrInfo = (JSONObject) skuArr.get(i);
                                bean.name = attrInfo.getString("attribute_name");
                                bean.value_list = new ArrayList<>();
                                JSONArray attrValue = attrInfo.getJSONArray("value_list");
                                String attrStr;
                                for (int j = 0; j < attrValue.length(); j++) {
                                    attrStr = (String) attrValue.get(j);
                                    bean.value_list.add(attrStr);
                                }
                                // skus is keyed by name, so a repeated attribute_name replaces the
                                // values of the earlier one.
                                skus.put(bean.name, bean.value_list);
                            }
                        }


                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // putAll adds to maps instead of replacing it, keeping the same
                                // map object that MyAdapter may hold.
                                maps.putAll(skus);
                                tvGoodsTitle.setText(mallDetail.goods_name);
                                tvCkj.setText("参考价：￥"+mallDetail.old_price);
                                tvSjj.setText("实际价：￥"+mallDetail.price);
                                tvXl.setText("销量：" + mallDetail.sales_volume);
                                imageLoader.displayImage(Constant.BaseUrl + mallDetail.img, ivPic, options);
                                tvDk.setText("可抵扣：￥" + mallDetail.deductible_price);
                                tvYf.setText("运费：￥"+mallDetail.postage);
                                Constant.fee = mallDetail.postage;
                                tvDes.setText(mallDetail.mob_text);
                                // Html.fromHtml calls UrlImageGetter.getDrawable for each img tag.
                                // The text shows placeholders first, and each image appears when
                                // its LoadImage finishes.
                                Spanned spanned = Html.fromHtml(mallDetail.mob_img_html, new UrlImageGetter(), null);
                                tvDetail.setText(spanned);

                            }
                        });


                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("发生未知错误，请稍后再试");
                }
            }
        });


    }


    /**
     * Returns a placeholder drawable at once for each HTML image, then swaps in the downloaded
     * bitmap. Level 0 holds login_logo and level 1 holds the bitmap once it arrives.
     */
    public class UrlImageGetter implements Html.ImageGetter {

        @SuppressWarnings("deprecation")
        @Override
        public Drawable getDrawable(String source) {
            LevelListDrawable mLevelListDrawable;

            mLevelListDrawable = new LevelListDrawable();
            Drawable empty = getResources().getDrawable(R.drawable.login_logo);
            mLevelListDrawable.addLevel(0, 0, empty);
            // The placeholder spans the screen width and the logo's own height, so layout reserves
            // space before the download ends.
            mLevelListDrawable.setBounds(0, 0, GetScreenWH.getScreenWidth(mContext), empty.getIntrinsicHeight());

            // The source is opened as given, without Constant.BaseUrl. A relative path fails URL
            // parsing and the placeholder stays.
            new LoadImage().execute(source, mLevelListDrawable);

            return mLevelListDrawable;
        }

        /**
         * Downloads one HTML image off the UI thread. params are the URL string and the
         * LevelListDrawable to update, in that order.
         */
        class LoadImage extends AsyncTask<Object, Void, Bitmap> {

            private LevelListDrawable mDrawable;

            @SuppressWarnings("deprecation")
            @Override
            protected Bitmap doInBackground(Object... params) {
                String source = (String) params[0];
                mDrawable = (LevelListDrawable) params[1];
                try {
                    try (InputStream is = new URL(source).openStream()) {
                        // decodeStream returns null for data it cannot decode, which onPostExecute
                        // handles like a failed download.
                        return BitmapFactory.decodeStream(is);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Any download error yields null, so the drawable stays on its placeholder level.
                return null;
            }

            @SuppressWarnings("deprecation")
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    mDrawable.addLevel(1, 1, d);
                    // The bounds change to the scaled size before the level switch, so the bitmap
                    // is drawn at screen width.
                    mDrawable = getDrawableAdapter(mContext, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);

                    tvDetail.invalidate();
                    // Setting the same text again makes the TextView lay out its spans anew and
                    // pick up the drawable's new bounds. invalidate alone would redraw with the
                    // old layout.
                    CharSequence t = tvDetail.getText();
                    tvDetail.setText(t);
                }
            }

            // Scales the drawable to the screen width, keeping the image's aspect ratio
            public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable mDrawable, int imageWidth, int imageHeight) {
                int screenWidth = GetScreenWH.getScreenWidth(context);
                long width = screenWidth;
                // Example: a 750×1500 image on a screen 1080 pixels wide gives height
                // 1500*1080/750 = 2160.
                long height = imageHeight * screenWidth / imageWidth;

                mDrawable.setBounds(0, 0, (int) width, (int) height);

                return mDrawable;
            }
        }

    }

    /**
     * One list row per attribute name in maps. addList must be called before the list asks for
     * getCount, which reads maps directly.
     */
    class MyAdapter extends BaseAdapter implements GoodsAttrInterf {
        private DialogItemAdapter horAdapter;
        ViewHolder vH;

        public MyAdapter(DialogItemAdapter horAdapter) {
            this.horAdapter = horAdapter;
        }

        private Map<String, List<String>> maps;

        public void addList(Map<String, List<String>> maps) {
            this.maps = maps;
        }

        @Override
        public int getCount() {
            return maps.size();
        }

        @Override
        public Object getItem(int i) {
            // Copies the values into a new list on every call and picks index i in HashMap
            // iteration order, the same order the rows follow.
            return new ArrayList<>(maps.values()).get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        /**
         * Rows cached by position. A cached row is returned with the ViewHolder from its tag;
         * otherwise a new item_dialog_attr row is inflated.
         */
        Map<Integer, Object> mapview = new HashMap<Integer, Object>();

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            View v;
            if (mapview.get(position) == null) {
                vH = new ViewHolder();
                v = LayoutInflater.from(mContext).inflate(R.layout.item_dialog_attr, null);
                vH.tv_attrName = (TextView) v.findViewById(R.id.tv_attrName);
                vH.horLv = (HorizontalListView) v.findViewById(R.id.hor_list);


            } else {
                v = (View) mapview.get(position);
                vH = (ViewHolder) v.getTag();
            }

            for (int i = 0; i < maps.size(); i++) {
            }
            // Appends to the activity-wide keys and values, the same lists showPop fills, so they
            // grow with each getView call.
            for (Map.Entry<String, List<String>> entry : maps.entrySet()) {
                keys.add(entry.getKey());
                values.add(entry.getValue());
            }


            System.out.println("key= "+keys+" and value= "
                    +values);

            // Removes keys[j] when it equals any of keys[0..position-1]. j steps back after a
            // removal so the element shifted into slot j is checked too. At position 0 nothing is
            // removed.
            for (int j = 0; j < keys.size(); j++) {
                for (int k = 0; k < position; k++) {
                    if (keys.get(j).equals(keys.get(k))) {

                        keys.remove(j);
                        j--;
                        break;
                    }
                }
            }
            // Same pass over values, comparing value lists with equals, i.e. by content.
            for (int j = 0; j < values.size(); j++) {
                for (int k = 0; k < position; k++) {
                    if (values.get(j).equals(values.get(k))) {

                        values.remove(j);
                        j--;
                        break;
                    }


                }
            }

            System.out.println("key= "+keys+" and value= "
                    +values);

            return v;
        }

        @Override
        public void onClick(View v, View item, String key, int position) {

        }


        class ViewHolder {
            TextView tv_attrName;
            HorizontalListView horLv;
        }
    }

}
