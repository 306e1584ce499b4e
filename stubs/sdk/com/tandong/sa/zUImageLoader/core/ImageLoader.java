/*
 * Plain stand-in for the com.tandong.sa fork of Universal Image Loader, which no registry serves.
 * It hands every call on to universal-image-loader 1.9.5.
 */
package com.tandong.sa.zUImageLoader.core;

import android.widget.ImageView;

public class ImageLoader {
    private static volatile ImageLoader instance;
    private final com.nostra13.universalimageloader.core.ImageLoader loader =
            com.nostra13.universalimageloader.core.ImageLoader.getInstance();

    public static ImageLoader getInstance() {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Only the first configuration is used; later calls are ignored.
     */
    public void init(ImageLoaderConfiguration configuration) {
        loader.init(configuration.configuration);
    }

    public void displayImage(String uri, ImageView imageView, DisplayImageOptions options) {
        loader.displayImage(uri, imageView, options.options);
    }
}
