package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnovio.aliclient.R;

/**
 * 免费福利: the free-welfare articles (category 6), listed, paged and opened as NewPersonActivity
 * does with its own.
 */
public class FuliActivity extends NewPersonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        layoutId = R.layout.activity_fuli;
        catId = "6";
        super.onCreate(savedInstanceState);
    }
}
