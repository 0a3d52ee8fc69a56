/* Stand-in for the ad SDK, which is not rebuilt here: an empty banner that never serves an ad. */
package com.qq.e.ads.banner;

import android.app.Activity;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

public class BannerView extends FrameLayout {
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
    }

    /**
     * Ignored here; the real banner reloads an ad at this interval.
     */
    public void setRefresh(int seconds) {
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Calls onNoAD before returning, where the real banner answers after a network load.
     */
    public void loadAD() {
        listener.onNoAD(new AdError("no ad: the ad SDK is a stand-in"));
    }
}
