/*
 * Plain stand-in for the com.youth.banner 1.x library, which no registry serves. It holds only
 * what this app calls.
 */
package com.youth.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one image at a time through the given loader and, while auto-play runs, moves on to the
 * next one every few seconds, going back to the first after the last.
 */
public class Banner extends FrameLayout {
    private static final int DELAY_TIME = 2000;

    private final ImageView imageView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ImageLoader imageLoader;
    private List<?> imageUrls = new ArrayList<>();
    private int currentItem;
    private boolean isAutoPlay = true;

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (imageUrls.size() > 1) {
                currentItem = (currentItem + 1) % imageUrls.size();
                showCurrent();
            }
            handler.postDelayed(task, DELAY_TIME);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls = imageUrls;
        return this;
    }

    /**
     * Shows the first image and, unless auto-play has been stopped, starts it.
     */
    public Banner start() {
        currentItem = 0;
        showCurrent();
        if (isAutoPlay) {
            startAutoPlay();
        }
        return this;
    }

    public void startAutoPlay() {
        isAutoPlay = true;
        handler.removeCallbacks(task);
        handler.postDelayed(task, DELAY_TIME);
    }

    public void stopAutoPlay() {
        isAutoPlay = false;
        handler.removeCallbacks(task);
    }

    private void showCurrent() {
        if (imageLoader != null && currentItem < imageUrls.size()) {
            imageLoader.displayImage(getContext(), imageUrls.get(currentItem), imageView);
        }
    }
}
