/*
 * Decodes a picture in two passes, first reading only its size to choose a sample size, then
 * decoding at that reduced scale.
 */
package com.zalnovio.aliclient.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public class ImageCompress {
    private static final float MAX_WIDTH = 480f;
    private static final float MAX_HEIGHT = 800f;

    /**
     * Decodes the image behind uri, scaled down so that it fits in 480 x 800. Returns null when
     * the data is not an image.
     */
    public static Bitmap getBitmapFormUri(Activity ac, Uri uri) throws IOException {
        BitmapFactory.Options onlyBounds = new BitmapFactory.Options();
        // Fills outWidth and outHeight without allocating pixels.
        onlyBounds.inJustDecodeBounds = true;
        InputStream input = ac.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(input, null, onlyBounds);
        input.close();

        // Float division; 1080 x 1920 gives max(2.25, 2.4), rounded up to 3.
        int sampleSize = (int) Math.ceil(Math.max(onlyBounds.outWidth / MAX_WIDTH, onlyBounds.outHeight / MAX_HEIGHT));
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Kept at least 1: a failed bounds pass, whose sizes are -1, gives 0 here.
        options.inSampleSize = Math.max(sampleSize, 1);
        // The stream is reopened because the bounds pass consumed the first one.
        input = ac.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(input, null, options);
        input.close();
        return bitmap;
    }
}
