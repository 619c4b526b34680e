// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd. The banner view
// shows when it is attached to a window, and a click on it stands for its close button.
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner;

public class GMBannerAd extends GMBaseAd {
    private final Activity activity;
    private GMBannerAdListener listener;
    private View bannerView;

    public GMBannerAd(Activity activity, String unitId) {
        super(unitId);
        this.activity = activity;
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotBanner adSlot, GMBannerAdLoadCallback callback) {
        load(() -> {
            bannerView = new View(activity);
            // A click here reports onAdClosed and stands for the close button; a click on an SDK
            // banner reports onAdClicked.
            bannerView.setOnClickListener(v -> post(listener::onAdClosed));
            bannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    show(listener::onAdShowFail, listener::onAdShow);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return bannerView;
    }
}
