/*
 * Plain stand-in for the com.youth.banner 1.x library, which no registry serves.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
