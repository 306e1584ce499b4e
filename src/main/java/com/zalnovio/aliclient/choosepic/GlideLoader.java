/*
 * Adapts Glide to the image picker's ImageLoader interface. Each call loads the path into the
 * given view, centre-cropped, and shows a default drawable until the image arrives.
 */
package com.zalnovio.aliclient.choosepic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zalnovio.aliclient.R;
import com.jaiky.imagespickers.ImageLoader;

public class GlideLoader implements ImageLoader {
    private static final long serialVersionUID = 1L;

    @Override
    public void displayImage(Context context, String path, ImageView imageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context)
                .load(path)
                .placeholder(R.drawable.global_img_default)
                .centerCrop()
                .into(imageView);
    }
}
