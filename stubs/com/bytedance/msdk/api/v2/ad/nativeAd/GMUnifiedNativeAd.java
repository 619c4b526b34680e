// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api.v2.ad.nativeAd;

import android.content.Context;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative;
import java.util.ArrayList;
import java.util.List;

public class GMUnifiedNativeAd extends GMBaseAd {
    private final Context context;

    public GMUnifiedNativeAd(Context context, String unitId) {
        super(unitId);
        this.context = context;
    }

    /** Loads the slot's count of ads. */
    public void loadAd(GMAdSlotNative adSlot, GMNativeAdLoadCallback callback) {
        load(() -> {
            List<GMNativeAd> ads = new ArrayList<>();
            // This stub always gives exactly the slot's count; the SDK may return fewer.
            for (int i = 0; i < adSlot.adCount; i++) ads.add(new GMNativeAd(context, adSlot));
            callback.onAdLoaded(ads);
        }, callback::onAdLoadedFail);
    }
}
