/*
 * Base activity that the screens extend: a subclass sets ContentViewId before calling
 * super.onCreate, which inflates that layout, registers the activity with ActivityManager and
 * binds views. On every resume it reads the clipboard, and if the first item's text holds a ￥
 * marker it posts the marked token to the server's goods search. A successful reply opens a dialog
 * with the product, its price and its rebate. Choosing to go stores the link and rebate figures in
 * Constant and opens TicketWebActivity. onDestroy removes the activity from ActivityManager.
 */
package com.zalnovio.aliclient;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresPermission;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnovio.aliclient.activitys.TicketWebActivity;
import com.zalnovio.aliclient.utils.CircleLoadingDialogUtil;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseActivity extends Activity {
    /**
     * A subclass must assign this before calling super.onCreate, because onCreate passes it
     * straight to setContentView.
     */
    public int ContentViewId;
    protected Context mContext;
    private final String TAG = "BaseActivity";
    private Intent mIntent;
    public Handler handler=new Handler();
    public boolean needInitWindow=true;
    public String textContent;//剪切板信息
    ClipData clipData;
    protected ClipboardManager cbm;
    private ImageLoader imageLoader=ImageLoader.getInstance();
    private DisplayImageOptions options;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before content is set, which is why these calls come
        // before super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

        super.onCreate(savedInstanceState);
        setContentView(ContentViewId);
        ActivityManager.getInstance().addActivity(this);
        // Binding runs after setContentView so the subclass's @BindView fields are found in the
        // inflated layout, and subclass code after super.onCreate can use them.
        ButterKnife.bind(this);
        mContext = this;
        imageLoader.init(ImageLoaderConfiguration.createDefault(mContext));
        options=new DisplayImageOptions.Builder().showImageOnLoading(R.mipmap.ic_launcher).showImageOnFail(R.mipmap.ic_launcher)
                .cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void startActivityForResult(@RequiresPermission Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, a token copied in another app is picked up as soon as
        // the user returns to any screen.
        getContent();
        CircleLoadingDialogUtil.dismissCircleProgressDialog();
    }

    private void getContent() {
        cbm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipData = cbm.getPrimaryClip();
        if(clipData!=null&&clipData.getItemCount()>0){
            cbm.setPrimaryClip(clipData);
            CharSequence clipText = clipData.getItemAt(0).getText();
            if (clipText == null) {
                return;
            }
            textContent = clipText.toString();
            if(textContent.contains("￥")){
                // The token is the text between the first two ￥ signs: "buy ￥AbC123￥ now" splits
                // into "buy ", "AbC123" and " now", and "￥AbC123￥" is sent. Text like "abc￥"
                // splits into one part once the trailing empty string is dropped, so no request is
                // made.
                String[] parts = textContent.split("￥");
                if (parts.length > 1) {
                    getData("￥"+parts[1]+"￥");
                }
            }
        }
    }
    /**
     * Posts the token as form field tkl and handles the reply on OkHttp's background thread. A
     * dialog appears only when code is "0" and data.goodsMsg carries all five fields read below;
     * network and JSON errors are only printed.
     */
    private void getData(String goodsTkl) {
        String url = Constant.BaseUrl + "/app.php?c=TaobaoGoods&a=search";
        OkHttpClient client = new OkHttpClient();
        FormBody requestBody = new FormBody.Builder()
                .add("tkl", goodsTkl)
                .build();
        client.newCall(new Request.Builder().url(url).post(requestBody).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String res = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    String code = jsonObject.getString("code");
                    JSONObject data = jsonObject.getJSONObject("data");
                    JSONObject dataObject = data.getJSONObject("goodsMsg");
                    if(code.equals("0")){
                        final String name = dataObject.getString("goods_name");
                        final String price = dataObject.getString("zkPrice");
                        final String rebate = dataObject.getString("tkCommFee");
                        final String urlpic = dataObject.getString("pictUrl");
                        final String url = dataObject.getString("auctionUrl");
                        // The callback runs off the main thread, so the dialog is built through
                        // runOnUiThread.
                        BaseActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                showWindow(name,price,rebate,urlpic,url);
                            }
                        });
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Besides showing the dialog, this overwrites the rebate values in Constant that later screens
     * read.
     */
    private void showWindow(String title,String price,String momentRebate,String picUrl,final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext,R.style.common_dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign, null);
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        ImageView iv_img = (ImageView) view.findViewById(R.id.iv_img);
        // Links without "http", such as a protocol-relative "//host/pic.jpg", get "http:"
        // prefixed.
        if(picUrl.contains("http")){
            imageLoader.displayImage(picUrl,iv_img,options);
        } else{
            imageLoader.displayImage("http:"+picUrl,iv_img,options);
        }
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(title);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        tv_price.setText("￥ "+price);
        TextView tv_rebate = (TextView) view.findViewById(R.id.tv_rebate);//本次返现
        tv_rebate.setText("  返 "+momentRebate+"  ");
        Constant.momentRebate = momentRebate;
        // The upper rebate is a tenth of this one: a rebate of "10" stores "1.0". momentRebate
        // must parse as a number.
        Constant.topRebate = Double.parseDouble(momentRebate)*0.1+"";
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        TextView tv_go = (TextView) view.findViewById(R.id.tv_go);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel empties the clipboard, so the same token is not searched again on the
                // next resume.
                clipData = ClipData.newPlainText("text","");
                cbm.setPrimaryClip(clipData);
                dialog.dismiss();
            }
        });
        tv_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clipboard is replaced with text that has no ￥, so returning from the ticket
                // page does not open the dialog again.
                clipData = ClipData.newPlainText("text","123");
                cbm.setPrimaryClip(clipData);
                Constant.ticketUrl = url;
                Intent intent = new Intent(mContext,TicketWebActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Any loading dialog is dismissed before teardown, and the activity is then dropped from
        // ActivityManager's list.
        CircleLoadingDialogUtil.dismissCircleProgressDialog();
        super.onDestroy();
        ActivityManager.getInstance().finishActivity(this);
        Log.i(TAG, this.getClass().getSimpleName()+"退出");
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

}
