// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd. Render succeeds
// with a plain View as the express view, and a click on that view stands for the user's dislike.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import com.bytedance.msdk.api.v2.GMDislikeCallback;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;

public class GMNativeAd extends GMBaseAd {
    private final View expressView;
    private final GMAdSlotNative adSlot;
    private GMNativeExpressAdListener listener;
    private GMDislikeCallback dislikeCallback;

    GMNativeAd(Context context, GMAdSlotNative adSlot) {
        super(null);
        this.adSlot = adSlot;
        expressView = new View(context);
        // A click here reports a dislike through onSelected; a click on an SDK express view
        // reports onAdClick.
        expressView.setOnClickListener(v -> post(() -> dislikeCallback.onSelected(0, "dislike")));
    }

    public void setDislikeCallback(Activity activity, GMDislikeCallback callback) {
        dislikeCallback = callback;
    }

    public void setNativeAdListener(GMNativeExpressAdListener listener) {
        this.listener = listener;
    }

    public void render() {
        GMNativeExpressAdListener l = listener;
        post(() -> l.onRenderSuccess(adSlot.width, adSlot.height));
    }

    public View getExpressView() {
        return expressView;
    }
}
