package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnovio.aliclient.BaseActivity;
import com.zalnovio.aliclient.R;

public class MaiDanActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        ContentViewId = R.layout.activity_mai_dan;
        super.onCreate(savedInstanceState);
    }
}
