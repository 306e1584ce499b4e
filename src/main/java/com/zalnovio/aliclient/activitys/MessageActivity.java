/*
 * Shows the message screen, with chat and system message rows and a bottom menu of five entries.
 * onClick handles the system message row and the five menu entries by starting the matching
 * activity. The chat row is bound but is not listed in @OnClick, so the binding gives it no click
 * listener. The generated binding reads the listed ids and wires each one to onClick.
 */
package com.zalnovio.aliclient.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.rl_chatMsg)
    RelativeLayout rlChatMsg;
    @BindView(R.id.rl_systemMsg)
    RelativeLayout rlSystemMsg;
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
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.linearLayout3)
    LinearLayout linearLayout3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_message;
        super.onCreate(savedInstanceState);

    }

    /**
     * Each id listed here gets a debounced listener in the binding class. A view whose id is not
     * listed never reaches this switch.
     */
    @OnClick({R.id.rl_systemMsg, R.id.ll_menu_main, R.id.ll_menu_addr, R.id.ll_menu_buy,
            R.id.ll_menu_message, R.id.ll_menu_personal})
    public void onClick(View view) {
        // Each case starts the next screen from mContext with no intent flags, so this activity
        // stays on the back stack.
        switch (view.getId()) {
            case R.id.rl_systemMsg:
                Intent intent = new Intent(mContext, MsgSystemActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_menu_main:
                startActivity(new Intent(mContext, MainActivity.class));
                break;
            case R.id.ll_menu_addr:
                startActivity(new Intent(mContext, NearByActivity.class));
                break;
            case R.id.ll_menu_buy:
                startActivity(new Intent(mContext, WorthBuyActivity.class));
                break;
            // Tapping the message entry on this screen starts MessageActivity again. With no flags
            // set, the manifest's launch mode decides whether a second copy is stacked.
            case R.id.ll_menu_message:
                startActivity(new Intent(mContext, MessageActivity.class));
                break;
            case R.id.ll_menu_personal:
                startActivity(new Intent(mContext, MyActivity.class));
                break;
        }
    }
}
