/*
 * Shows a list screen filled with fixed drawable data, plus a bottom menu that switches to the
 * app's other top-level screens. onCreate sets the layout id before the base class's onCreate
 * runs, then calls init. init builds two lists of drawable maps and hands them to
 * LvWorthBuyAdapter for the ListView. WorthBuyNewActivity_ViewBinding fills the view fields and
 * routes taps on the marked views to onClick.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.adapter.LvWorthBuyAdapter;

import java.util.ArrayList;
import java.util.HashMap;

public class WorthBuyNewActivity extends BaseActivity {

    @BindView(R.id.tv_tb)
    TextView tvTb;
    @BindView(R.id.tv_jd)
    TextView tvJd;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_s)
    ImageView ivS;
    @BindView(R.id.et_searchKey)
    TextView etSearchKey;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.myLv_worth)
    ListView myLvWorth;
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
     * One map per list row, each holding a drawable id under "list"; init adds five.
     */
    private ArrayList<HashMap<String, Integer>> mList = new ArrayList<HashMap<String, Integer>>();
    /**
     * A flat list of maps, each holding a drawable id under "grid". init adds 15 for each row, so
     * it ends with 75 entries in all, not one nested list per row.
     */
    private ArrayList<HashMap<String, Integer>> mGist = new ArrayList<HashMap<String, Integer>>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the base class already sees the layout id when its
        // onCreate runs.
        ContentViewId = R.layout.activity_worthbuy_new;
        super.onCreate(savedInstanceState);

        init();

    }

    /**
     * Appends to both lists on every call rather than replacing them, so the counts below hold
     * only for a single call.
     */
    private void init() {

        // Worked out: i runs 0..4 and j runs 0..14 for each i, so mList ends with 5 maps and mGist
        // with 5 × 15 = 75.
        for (int i = 0; i < 5; i++) {
            HashMap<String, Integer> hashMap = new HashMap<String, Integer>();
            hashMap.put("list", R.drawable.splash);

            for (int j = 0; j < 15; j++) {
                HashMap<String, Integer> hashMapG = new HashMap<String, Integer>();
                hashMapG.put("grid", R.drawable.icon_error);

                mGist.add(hashMapG);
            }

            mList.add(hashMap);
        }

        final LvWorthBuyAdapter lvWorthBuyAdapter = new LvWorthBuyAdapter(mContext, mList, mGist);

        // init runs from onCreate on the main thread, and runOnUiThread runs its action at once
        // when called from that thread, so the adapter is set before onCreate returns.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                myLvWorth.setAdapter(lvWorthBuyAdapter);
            }
        });
    }

    /**
     * Each menu case starts the target screen and then finishes this one, so leaving through the
     * menu does not keep this screen on the back stack. The buy entry does the same with this
     * class, which gives a fresh instance.
     */
    @OnClick({R.id.tv_jd, R.id.ll_menu_main, R.id.ll_menu_addr, R.id.ll_menu_buy, R.id.ll_menu_message,
            R.id.ll_menu_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jd:

                break;

            case R.id.ll_menu_main:
                startActivity(new Intent(mContext, MainActivity.class));
                finish();
                break;
            case R.id.ll_menu_addr:
                startActivity(new Intent(mContext, NearByActivity.class));
                finish();
                break;
            case R.id.ll_menu_buy:
                startActivity(new Intent(mContext, WorthBuyNewActivity.class));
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
        }
    }
}
