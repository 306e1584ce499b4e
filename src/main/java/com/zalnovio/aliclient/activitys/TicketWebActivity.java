/*
 * Shows a goods coupon page from values that the opening screen leaves in Constant: the URL, the
 * rebate label and pageFlag. The header back button and the system back key both run
 * onBackPressed. That method decides from pageFlag whether to start a list screen again before
 * finishing.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;

/**
 * The goods' coupon page (Constant.ticketUrl) with its rebate (Constant.momentRebate). Back
 * reopens the list the user came from when that list closed itself (Constant.pageFlag).
 */
public class TicketWebActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_ticket_web;
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_rebate)).setText("  返 " + Constant.momentRebate + "  ");
        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a plain WebViewClient, links open inside this WebView rather than in an external
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(Constant.ticketUrl);
        findViewById(R.id.ll_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header button through the same path as the system back key, so both
                // honour pageFlag.
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // pageFlag must not be null here. Any flag other than the two tested, such as "tbSearch",
        // starts nothing and just finishes.
        if (Constant.pageFlag.equals("worthBuy")) {
            startActivity(new Intent(mContext, WorthBuyActivity.class));
        } else if (Constant.pageFlag.equals("secondBuy")) {
            startActivity(new Intent(mContext, WorthBuySecondActivity.class));
        }
        // Runs in every case, so this page never stays on the stack under the list it reopens.
        finish();
    }
}
