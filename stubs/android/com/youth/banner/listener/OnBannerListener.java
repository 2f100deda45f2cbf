// Stand-in for Banner 1.4 (com.youth.banner): a small replacement written from the app's
// calls, not the library's code.
package com.youth.banner.listener;

/** Told which page (0-based position in the image list) was tapped. */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
