/*
 * Shows a web page inside the screen, with its address and title read from the shared Constant
 * fields, so whoever starts it sets Constant.url and Constant.name first. The annotated views are
 * used right after super.onCreate, so BaseActivity must have inflated ContentViewId and bound them
 * by then.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

/**
 * The shop picked on MoreMallActivity: its page (Constant.url) under its name (Constant.name).
 */
public class MallWebActivity extends BaseActivity {
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before the super call, which the lines after it rely on to have this layout in
        // place.
        ContentViewId = R.layout.activity_mall_web;
        super.onCreate(savedInstanceState);
        tvTitle.setText(Constant.name);
        // Links open here rather than in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.url);
    }

    @OnClick(R.id.ll_back)
    public void onClick() {
        finish();
    }
}
