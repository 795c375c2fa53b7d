// Stand-in for the AppLovin MAX SDK (an ad service, not served here): the banner view.
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;

/**
 * Stand-in for the AppLovin MAX SDK (an ad service, not served here): a plain, empty banner view
 * whose loadAd reports a loaded ad to its listener. It fetches and shows nothing.
 */
public class MaxAdView extends FrameLayout {
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            listener.onAdLoaded(new MaxAd() {});
        }
    }

    public void destroy() {
        listener = null;
    }
}
