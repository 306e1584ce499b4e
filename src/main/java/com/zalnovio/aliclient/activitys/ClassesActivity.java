package com.zalnovio.aliclient.activitys;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalnovio.aliclient.R;

/**
 * 培训中心: the training articles (category 5), listed, paged and opened as NewPersonActivity
 * does with its own.
 */
public class ClassesActivity extends NewPersonActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        layoutId = R.layout.activity_classes;
        catId = "5";
        super.onCreate(savedInstanceState);
    }
}
