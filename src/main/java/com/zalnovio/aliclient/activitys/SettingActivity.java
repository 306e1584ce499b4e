package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;

public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_setting;
        super.onCreate(savedInstanceState);
    }
}
