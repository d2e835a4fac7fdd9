/* Stand-in for Banner 1.4 (not on Maven Central): a click on the banner's picture at a position. */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
