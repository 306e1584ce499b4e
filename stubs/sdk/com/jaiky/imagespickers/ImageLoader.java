/*
 * Plain stand-in for the com.jaiky image picker library's ImageLoader interface, which no
 * registry serves.
 */
package com.jaiky.imagespickers;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * Loads the picture at path into imageView. The picker passes its loader on in its settings, so
 * implementations are Serializable.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Context context, String path, ImageView imageView);
}
