/*
 * Shows the signed-in user's profile, lets the user change some of its values in dialogs, and
 * sends those values back to the server. onCreate reads the stored token, sets up the image loader
 * and calls initData, whose response fills the views and the fields nickName, trueName, phone, sex
 * and strzfb. The click handlers open dialogs that overwrite those fields and their labels
 * locally. doEdit then submits the current field values with the token. Constant.zfb follows
 * strzfb each time it is loaded, edited in showZfb or saved.
 */
package com.zalnovio.aliclient.activitys;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.Constant;
import com.zalnovio.aliclient.R;
import com.zalnovio.aliclient.bean.UserItem;
import com.zalnovio.aliclient.network.BaseResponseBean;
import com.zalnovio.aliclient.network.RequestApi;
import com.zalnovio.aliclient.network.ResponseCallBack;
import com.zalnovio.aliclient.utils.SPreference;
import com.tandong.sa.zUImageLoader.core.DisplayImageOptions;
import com.tandong.sa.zUImageLoader.core.ImageLoader;
import com.tandong.sa.zUImageLoader.core.ImageLoaderConfiguration;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.iv_personalIcon)
    ImageView ivPersonalIcon;
    @BindView(R.id.rl_personalIcon)
    RelativeLayout rlPersonalIcon;
    @BindView(R.id.tv_nickName)
    TextView tvNickName;
    @BindView(R.id.rl_nickName)
    RelativeLayout rlNickName;
    @BindView(R.id.tv_memberNum)
    TextView tvMemberNum;
    @BindView(R.id.rl_memberNum)
    RelativeLayout rlMemberNum;
    @BindView(R.id.tv_memberGrade)
    TextView tvMemberGrade;
    @BindView(R.id.rl_memberGrade)
    RelativeLayout rlMemberGrade;
    @BindView(R.id.rl_weChatCode)
    RelativeLayout rlWeChatCode;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_phone)
    RelativeLayout rlPhone;
    @BindView(R.id.tv_realName)
    TextView tvRealName;
    @BindView(R.id.rl_realName)
    RelativeLayout rlRealName;
    @BindView(R.id.tv_trueName)
    TextView tvTrueName;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_zfb)
    TextView tvZfb;
    @BindView(R.id.rl_zfb)
    RelativeLayout rlZfb;
    /**
     * These fields hold the values that doEdit sends; they stay null until the initData response
     * or a dialog fills them.
     */
    String trueName;
    String phone;
    /**
     * Holds "1" for 男 (male) or "2" for 女 (female); it stays null when the server sent no sex,
     * even though the label then reads 男.
     */
    String sex;
    String nickName;
    String strzfb;

    String token;
    private DisplayImageOptions options;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before the super call, so the layout id is already set when
        // BaseActivity.onCreate runs.
        ContentViewId = R.layout.activity_personal_info;
        super.onCreate(savedInstanceState);

        // The token is cast from the stored-info map, and both getPersonalInfo and editPersonalIfo
        // use it.
        token = (String) SPreference.getStoreInfo(mContext).get("token");

        // The loader must be initialised before displayImage in the response handler; the options
        // show personal_no while the avatar loads, cache it in memory and on disk, and decode it
        // as RGB_565.
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.personal_no)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        initData();
    }

    private void initData() {
        // On a response, this copies the user_detail and user_msg values into the labels and into
        // the fields that doEdit later sends.
        RequestApi.getPersonalInfo(token, new ResponseCallBack<UserItem>(mContext) {

            @Override
            public void onObjectResponse(BaseResponseBean<UserItem> userItemBaseResponseBean) {
                super.onObjectResponse(userItemBaseResponseBean);

                tvNickName.setText(userItemBaseResponseBean.user_detail.nickname);
                nickName = userItemBaseResponseBean.user_detail.nickname;

                tvMemberNum.setText(userItemBaseResponseBean.user_detail.user_id);
                tvTrueName.setText(userItemBaseResponseBean.user_detail.truename);
                trueName = userItemBaseResponseBean.user_detail.truename;

                tvPhone.setText(userItemBaseResponseBean.user_msg.phone);
                phone = userItemBaseResponseBean.user_msg.phone;


                // A null sex shows 男 but leaves the sex field unset, "2" shows 女 and stores "2",
                // and any other value, for example "0", shows 男 and stores "1".
                if (userItemBaseResponseBean.user_detail.sex == null) {
                    tvRealName.setText("男");
                } else if (userItemBaseResponseBean.user_detail.sex.equals("2")) {
                    tvRealName.setText("女");
                    sex = "2";
                } else {
                    tvRealName.setText("男");
                    sex = "1";
                }

                // Maps group_id "1" to 普通 and "2", "3", "4" to VIP 1, VIP 2, VIP 3; any other id
                // leaves the grade label unchanged.
                if (userItemBaseResponseBean.user_msg.group_id.equals("1")) {
                    tvMemberGrade.setText("普通");
                } else if (userItemBaseResponseBean.user_msg.group_id.equals("2")) {
                    tvMemberGrade.setText("VIP 1");
                } else if (userItemBaseResponseBean.user_msg.group_id.equals("3")) {
                    tvMemberGrade.setText("VIP 2");
                } else if (userItemBaseResponseBean.user_msg.group_id.equals("4")) {
                    tvMemberGrade.setText("VIP 3");
                }

                tvZfb.setText(userItemBaseResponseBean.user_msg.alipay_account);
                strzfb = userItemBaseResponseBean.user_msg.alipay_account;
                // Constant.zfb is shared global state, so other screens see this account value as
                // soon as the profile loads.
                Constant.zfb = userItemBaseResponseBean.user_msg.alipay_account;

                // The avatar path is appended to Constant.BaseUrl, so an avatar of "a.png" loads
                // from BaseUrl + "a.png".
                imageLoader.displayImage(Constant.BaseUrl + userItemBaseResponseBean.user_detail.avatar, ivPersonalIcon, options);
            }
        });
    }


    /**
     * Each id here must match a case below; rl_weChatCode opens showDialogContent(2), which edits
     * trueName.
     */
    @OnClick({R.id.ll_back, R.id.iv_personalIcon, R.id.rl_nickName, R.id.rl_weChatCode, R.id.rl_realName, R.id.tv_ok, R.id.tv_zfb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                doEdit();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.iv_personalIcon:
                startActivity(new Intent(mContext, UpLoadPersonalIconActivity.class));
                break;
            case R.id.rl_nickName:
                showNickNmae();
                break;
            case R.id.rl_weChatCode:
                showDialogContent(2);
                break;
            case R.id.rl_realName:
                showSex();
                break;
            case R.id.tv_zfb:
                showZfb();
                break;
        }
    }

    /**
     * A blank entry or Cancel keeps the old nickname; the new value stays local until tv_ok
     * triggers doEdit.
     */
    private void showNickNmae() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请输入内容");
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);
        builder.setView(view);
        final EditText etContent = view.findViewById(R.id.et_content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(etContent.getText())) {
                    nickName = etContent.getText().toString();
                    tvNickName.setText(nickName);
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Unlike the nickname dialog, OK also writes Constant.zfb at once, before the value is
     * submitted.
     */
    private void showZfb() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("请输入内容");
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);
        builder.setView(view);
        final EditText etContent = view.findViewById(R.id.et_content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(etContent.getText())) {
                    strzfb = etContent.getText().toString();

                    tvZfb.setText(strzfb);
                    Constant.zfb = strzfb;
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

    /**
     * Submits only when nickName is non-empty; strzfb, token, nickName, trueName and sex are
     * passed and every remaining parameter is null. On success it logs the server msg, shows a
     * toast, sets Constant.zfb again and starts MyActivity without finishing this screen.
     */
    private void doEdit() {
        if (!TextUtils.isEmpty(nickName)) {
            RequestApi.editPersonalIfo(strzfb, token, nickName, trueName, sex, null, null, null,
                    null, null, null, null, null, null, null, null, new ResponseCallBack<String>(mContext) {
                        @Override
                        public void onObjectResponse(BaseResponseBean<String> baseResponseBean) {
                            super.onObjectResponse(baseResponseBean);
                            Log.i("edit===", baseResponseBean.msg);
                            Toast.makeText(mContext, "==编辑成功！==", Toast.LENGTH_SHORT).show();
                            Constant.zfb = strzfb;

                            Intent intent = new Intent(mContext, MyActivity.class);
                            startActivity(intent);
                        }
                    });
        } else {
            Toast.makeText(mContext, "==请填写昵称！==", Toast.LENGTH_SHORT).show();
        }

    }


    /**
     * Item 0 (男) sets sex to "1" and item 1 (女) sets it to "2", matching the codes decoded in
     * initData.
     */
    private void showSex() {
        final String[] items = new String[]{"男", "女"};
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setItems(items, new DialogInterface.OnClickListener() { // sets the list of items to be displayed to the user
            @Override
            public void onClick(DialogInterface dialog, int which) {
                tvRealName.setText(items[which]);
                if (items[which].equals("男")) {
                    sex = "1";
                } else {
                    sex = "2";
                }
            }
        });
        builder.show();
    }

    /**
     * The flag picks the field to overwrite: 1 for nickName, 2 for trueName, 3 for strzfb. initUI
     * then refreshes only tvTrueName, so for flag 1 or 3 the field changes but its label does not.
     * In this class the only caller passes 2.
     */
    private void showDialogContent(final int flag) {

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        if (flag == 1) {
            builder.setTitle("请输入内容");
        } else if (flag == 2) {
            builder.setTitle("请输入内容");
        }
        final View view = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog, null);
        builder.setView(view);
        final EditText etContent = view.findViewById(R.id.et_content);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!TextUtils.isEmpty(etContent.getText())) {
                    if (flag == 1) {
                        nickName = etContent.getText().toString();
                    } else if (flag == 2) {
                        trueName = etContent.getText().toString();
                    } else if (flag == 3) {
                        strzfb = etContent.getText().toString();
                    }

                    initUI();
                }

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();

    }

    /**
     * Redraws only the true-name label from the trueName field.
     */
    private void initUI() {
        tvTrueName.setText(trueName);

    }
}
