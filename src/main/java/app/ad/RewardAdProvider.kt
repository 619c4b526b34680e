/*
 * Loads a rewarded video through the mediation SDK's GMRewardAd and relays its load and playback
 * events to a BaseRewardListener. loadRewardAd builds the ad and its slot and attaches
 * RewardListenerAdapter for playback events. It then starts loading with RewardLoadCallback, which
 * reports the load and shows the ad at once when asked. The returned RewardHandle owns the
 * GMRewardAd and destroys it on request.
 */
package app.ad

import android.app.Activity
import android.content.Context
import app.core.util.AdHandle
import app.common.util.ContextHelper
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo
import com.lanlatra.basic.bean.User

class RewardAdProvider(sdk: AdSdk) : BaseRewardProvider(sdk) {
    override fun loadRewardAd(
        context: Context,
        posId: String,
        immediately: Boolean,
        listener: BaseRewardProvider.BaseRewardListener
    ): AdHandle {
        // GMRewardAd is created against an Activity, so the given context has to resolve to one.
        val activity: Activity = ContextHelper.getActivity(context, Activity::class.java)
        val rewardAd = GMRewardAd(activity, posId)
        // The slot keeps sound on and sets a reward of 3. The user id is the current user's id
        // plus "-1"; with no current user the template yields "null-1".
        val adSlot = GMAdSlotRewardVideo.Builder()
            .setMuted(false)
            .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build())
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setRewardName("继续观看") //奖励的名称
            .setRewardAmount(3)      //奖励的数量
            .setUserID("${User.getCurrentUser()?.id}-1")//用户id
            .setOrientation(1) //设置期望视频播放的方向
            .build()
        // The show listener is set before loading, so every event from the show on load below
        // reaches the listener.
        rewardAd.setRewardAdListener(RewardListenerAdapter(listener))
        // The load callback keeps the ad and the original context so it can show the ad itself
        // once loading succeeds.
        rewardAd.loadAd(adSlot, RewardLoadCallback(listener, rewardAd, context, immediately))
        // This returns before loading finishes, so a caller can destroy the ad while it is still
        // loading.
        return RewardHandle(rewardAd)
    }

    /**
     * Reward verification becomes onReward, close becomes onAdClose and video completion becomes
     * onVideoComplete. Both show failures and video errors reach onError, and video errors always
     * carry code 0. Show, click and skip events are ignored.
     */
    class RewardListenerAdapter(private val listener: BaseRewardProvider.BaseRewardListener) : GMRewardedAdListener {
        override fun onRewardVerify(rewardItem: RewardItem) {
            listener.onReward()
        }

        override fun onRewardedAdShow() {
        }

        override fun onRewardClick() {
        }

        override fun onRewardedAdClosed() {
            listener.onAdClose()
        }

        override fun onVideoComplete() {
            listener.onVideoComplete()
        }

        override fun onVideoError() {
            listener.onError(AdException(0, "video error"))
        }

        override fun onSkippedVideo() {
        }

        override fun onRewardedAdShowFail(adError: AdError) {
            listener.onError(AdException(adError.code, adError.message))
        }

    }

    /**
     * Holds what is needed to show the ad after loading, because the load result arrives
     * asynchronously.
     */
    class RewardLoadCallback(
        private val listener: BaseRewardProvider.BaseRewardListener,
        private val rewardAd: GMRewardAd,
        private val context:Context,
        private val immediately: Boolean
    ) : GMRewardedAdLoadCallback {
        /**
         * After a failed load only onError is called, and no show is attempted.
         */
        override fun onRewardVideoLoadFail(adError: AdError) {
            listener.onError(AdException(adError.code, adError.message))
        }

        /**
         * When immediately is set, the ad shows as soon as it loads, right after the listener is
         * told; otherwise it is only preloaded. The activity is resolved from the context at that
         * moment.
         */
        override fun onRewardVideoAdLoad() {
            listener.onAdLoaded()
            if (!immediately) return
            val activity: Activity = ContextHelper.getActivity(context, Activity::class.java)
            rewardAd.showRewardAd(activity)
        }

        /**
         * Caching is ignored; showing is driven only by the load event above.
         */
        override fun onRewardVideoCached() {
        }

    }

    /**
     * Only destroy is offered, so the caller never touches the SDK object directly.
     */
    class RewardHandle(private val rewardAd: GMRewardAd) : AdHandle {
        override fun destroy() {
            rewardAd.destroy()
        }

    }
}
