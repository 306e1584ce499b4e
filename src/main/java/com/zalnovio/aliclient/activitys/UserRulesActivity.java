/*
 * Shows a rules text fetched from the server as HTML in a scrolling TextView and loads its images
 * in the background. onCreate sets the layout id and then calls init, which requests content "2"
 * and renders it through Html.fromHtml with UrlImageGetter. Each image first appears as a
 * screen-wide placeholder. A LoadImage task then downloads the bitmap, adds it as level 1 of the
 * same LevelListDrawable, scales it to screen width and resets the text so the new size is laid
 * out.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.NewPerson;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.GetScreenWH;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class UserRulesActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_userrlues;
        super.onCreate(savedInstanceState);
        // init runs only after super.onCreate, since it uses tvContent and scrollView straight
        // away.
        init();
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        RequestApi.getMsgContent("2", new ResponseCallBack<NewPerson>(mContext) {
            @Override
            public void onObjectResponse(final BaseResponseBean<NewPerson> bean) {
                super.onObjectResponse(bean);
                // The response must carry data.article_msg.content. fromHtml calls UrlImageGetter
                // once for each img tag while it builds the text.
                tvContent.setText(Html.fromHtml(bean.data.article_msg.content, new UrlImageGetter(), null));
            }
        });
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    public class UrlImageGetter implements Html.ImageGetter {

        @Override
        public Drawable getDrawable(String source) {
            //自定义LevelListDrawable
            LevelListDrawable drawable = new LevelListDrawable();
            //设置原始默认图片
            Drawable empty = getResources().getDrawable(R.drawable.login_logo);
            // Level 0 holds the placeholder, so the drawable shows it until LoadImage adds level 1
            // and switches to it.
            drawable.addLevel(0, 0, empty);
            // Screen width by placeholder height reserves space in the text before the real image
            // size is known.
            drawable.setBounds(0, 0, GetScreenWH.getScreenWidth(mContext), empty.getIntrinsicHeight());
            //开启异步线程获取源图片并显示
            new LoadImage().execute(source, drawable);
            //返回，然后用户立即看到的是原始默认图片
            return drawable;
        }

        class LoadImage extends AsyncTask<Object, Void, Bitmap> {

            private LevelListDrawable mDrawable;

            @Override
            protected Bitmap doInBackground(Object... params) {
                String source = (String) params[0];
                // The drawable is kept in a field so onPostExecute, on the main thread, updates
                // the same object that fromHtml placed in the text.
                mDrawable = (LevelListDrawable) params[1];
                // On any load error, null is returned and the placeholder stays at level 0. The
                // stream is closed either way.
                try (InputStream is = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(is);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }

            //onPostExecute方法用于在执行完后台任务后更新UI,显示结果
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    // 把下载的图片加为第1级，按屏幕宽度重设大小后切换到该级别
                    BitmapDrawable d = new BitmapDrawable(bitmap);
                    mDrawable.addLevel(1, 1, d);
                    mDrawable = getDrawableAdapter(mContext, mDrawable, bitmap.getWidth(), bitmap.getHeight());
                    mDrawable.setLevel(1);
                    tvContent.invalidate();
                    // Setting the text to itself makes the TextView lay out again and pick up the
                    // drawable's new bounds.
                    tvContent.setText(tvContent.getText());
                }
            }

            // 适配图片
            public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable drawable, int width, int height) {
                int picWidth = GetScreenWH.getScreenWidth(context); // 获取屏幕宽度
                // Keeps the aspect ratio. For example, a 1080-pixel-wide screen and a 540x300
                // bitmap give 1080*300/540 = 600, so the bounds become 1080x600.
                long picHeight = picWidth * height / width; // 算出等比例缩放高度
                drawable.setBounds(0, 0, picWidth, (int) picHeight); // 设置图片宽高
                return drawable;
            }
        }
    }
}
