/*
 * Shows Constant.ticketUrl in a WebView with JavaScript on. Unlike TicketWebActivity, it has no
 * rebate label, and its back button only finishes without reopening any list.
 */
package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

/**
 * The JD goods' coupon page, Constant.ticketUrl.
 */
public class TicketWebJDActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_ticket_web_jd;
        super.onCreate(savedInstanceState);
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.ticketUrl);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes this screen, and the system back key keeps its default behaviour.
                finish();
            }
        });
    }
}
