// Stand-in for the GroMore ad SDK (an ad service, not rebuilt here): see GMBaseAd.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener listener;

    public GMRewardAd(Activity activity, String unitId) {
        super(unitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(GMAdSlotRewardVideo adSlot, GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    public void showRewardAd(Activity activity) {
        GMRewardedAdListener l = listener;
        // Here the show, the video's end, the reward and the close all follow at once; the SDK
        // waits on playback.
        show(l::onRewardedAdShowFail, l::onRewardedAdShow, l::onVideoComplete,
                () -> l.onRewardVerify(new RewardItem()), l::onRewardedAdClosed);
    }
}
