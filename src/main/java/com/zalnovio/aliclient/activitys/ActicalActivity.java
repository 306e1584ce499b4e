/*
 * Article screen: it fetches the article whose id is in Constant.articalID and shows its title and
 * HTML body. Each image in the HTML first shows a placeholder and is downloaded in the background.
 * When a picture arrives, the same drawable switches to it, scaled to screen width, and the text
 * is set again so the TextView redraws.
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
import com.zalnovio.aliclient.Constant;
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

public class ActicalActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_artical;
        super.onCreate(savedInstanceState);
        init();
    }


    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }

    private void init() {
        scrollView.smoothScrollTo(0, 20);
        // The calling screen must set Constant.articalID before this activity starts.
        RequestApi.getMsgContent(Constant.articalID, new ResponseCallBack<NewPerson>(mContext) {
            @Override
            public void onObjectResponse(BaseResponseBean<NewPerson> result) {
                super.onObjectResponse(result);
                tvTitle.setText(result.data.article_msg.title);
                // Html.fromHtml calls UrlImageGetter once per img tag while parsing, so the text
                // appears at once with placeholders that fill in later.
                tvContent.setText(Html.fromHtml(result.data.article_msg.content, new UrlImageGetter(), null));
            }
        });
    }

    //图文混排
    public class UrlImageGetter implements Html.ImageGetter {
        public UrlImageGetter() {
            super();
        }

        @Override
        public Drawable getDrawable(String s) {
            // The returned drawable stays inside the spanned text, so changing its levels and
            // bounds later changes what the TextView draws without building new text.
            LevelListDrawable levelListDrawable = new LevelListDrawable();
            Drawable empty = getResources().getDrawable(R.drawable.login_logo);
            // Level 0 is the placeholder logo, sized to screen width and the logo's own height
            // until the picture arrives.
            levelListDrawable.addLevel(0, 0, empty);
            levelListDrawable.setBounds(0, 0, GetScreenWH.getScreenWidth(mContext), empty.getIntrinsicHeight());
            new LoadImage().execute(s, levelListDrawable);
            return levelListDrawable;
        }


        /**
         * Downloads one image, taking the URL and the drawable as the two execute arguments. It
         * decodes on a background thread and attaches the bitmap on the main thread.
         */
        class LoadImage extends AsyncTask<Object, Void, Bitmap> {
            private LevelListDrawable mDrawable;

            @Override
            protected Bitmap doInBackground(Object... params) {
                String source = (String) params[0];
                mDrawable = (LevelListDrawable) params[1];
                try (InputStream is = new URL(source).openStream()) {
                    return BitmapFactory.decodeStream(is);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Any failure to open or read the stream yields null, and onPostExecute then
                // leaves the placeholder in place.
                return null;
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // Adding the bitmap as level 1 and then selecting level 1 swaps the picture
                    // without replacing the drawable the text already holds.
                    mDrawable.addLevel(1, 1, bitmapDrawable);
                    //计算自适应宽高
                    mDrawable = getDrawableAdapter(mContext, mDrawable,bitmap.getWidth(),bitmap.getHeight());
                    mDrawable.setLevel(1);
                    //这一步必须要做,否则不会显示.
                    tvContent.invalidate();
                    tvContent.setText(tvContent.getText());
                }
            }

            /**
             * 获取适配图片大小
             *
             * @param context
             * @param drawable
             * @return
             */
            public LevelListDrawable getDrawableAdapter(Context context, LevelListDrawable drawable, int currentBitmapWidth, int currentBitmapHeight) {
                int width = GetScreenWH.getScreenWidth(context);
                // Height keeps the bitmap's aspect ratio at full screen width: a 400x300 bitmap on
                // a 1080-pixel-wide screen gets bounds of 1080x810, with integer division
                // truncating any fraction.
                int height = (width * currentBitmapHeight) / (currentBitmapWidth);
                drawable.setBounds(0, 0, width, height);
                return drawable;

            }

        }

    }
}
