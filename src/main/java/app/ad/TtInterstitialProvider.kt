/*
 * Creates a full-screen interstitial sized from the screen, loads it, and returns a disposable
 * that releases it. A shared Ref holder links the pieces: the load callback and the release
 * runnable are built before the ad exists and read it through the holder later. When the ad is
 * cached and ready, the listener receives a ShowableAd. Its show() attaches a close listener,
 * shows the ad and marks it shown.
 */
package app.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.util.SizeF
import app.common.util.ScreenUtils
import app.core.util.AdDisposable
import app.core.util.DensityUtils
import app.core.util.Disposables
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import kotlin.jvm.internal.Ref

class TtInterstitialProvider(sdk: AdSdk) : AdProvider(sdk) {
    @SuppressLint("NewApi")
    override fun createAd(activity: Activity, unitId: String, listener: AdProvider.AdListener?): AdDisposable {
        Log.e(TAG, "广告位id:" + unitId)
        // The shorter screen side is used so the width fits in either orientation. For example, if
        // pxToDp turns that side into 360, the width passed on is 288.
        val min = Math.min(ScreenUtils.getScreenWidth(activity), ScreenUtils.getScreenHeight(activity))
        val impWidthDp = DensityUtils.pxToDp(activity, min.toFloat()) * 0.8f
        // The holder exists before the ad so that the callback and the release runnable can refer
        // to it before the ad is assigned.
        val adHolder = Ref.ObjectRef<TtInterstitialAd?>()
        // If this disposable runs before the holder is filled, the null check in ReleaseRunnable
        // makes it do nothing.
        val disposable = Disposables.fromRunnable(ReleaseRunnable(adHolder))
        // Height is passed as 0; only the width comes from the screen.
        adHolder.element = TtInterstitialAd(
            activity = activity,
            callback = InterstitialLoadCallback(adHolder, listener, activity),
            size = SizeF(impWidthDp, 0f)
        )
        // Loading starts only after the holder is filled, so callbacks fired by the load find the
        // ad in it.
        adHolder.element!!.load(unitId)
        return disposable
    }

    /**
     * Releases whatever ad the holder holds when disposal runs.
     */
    class ReleaseRunnable(private val adHolder: Ref.ObjectRef<TtInterstitialAd?>) : Runnable {
        override fun run() {
            if (adHolder.element != null)
                adHolder.element!!.release()
        }
    }

    /**
     * The closed flag makes onClose reach the listener at most once per instance, even if close is
     * signalled again.
     */
    class InterstitialCloseListener(private val listener: AdProvider.AdListener?) : GMInterstitialFullAdListener {
        private var closed = false
        fun notifyClosed() {
            if (closed) return
            closed = true
            listener?.onClose()
        }

        override fun onInterstitialFullShow() {
            // 广告展示
        }

        override fun onInterstitialFullShowFail(error: AdError) {
            // 广告展示失败
            listener?.onAdLoaded(AdException(error.code, error.message))
        }

        override fun onAdLeftApplication() {
            // 广告展示时离开应用
        }

        override fun onInterstitialFullClosed() {
            notifyClosed()
        }

        override fun onInterstitialFullClick() {
            // 广告点击
        }

        override fun onAdOpened() {
            // 广告开发落地页
        }

        override fun onRewardVerify(rewardItem: RewardItem) {
            // 激励验证回调
        }

        override fun onSkippedVideo() {
            // 视频跳过回调
        }

        override fun onVideoComplete() {
            // 视频播放完成回调
        }
        override fun onVideoError() {
            // 视频播放出错回调
        }
    }

    /**
     * Success and failure both call finishLoading on the held ad. Only failure reaches the
     * listener from this callback; a successful load is reported later, from the cached event.
     */
    class InterstitialLoadCallback(
        private val adHolder: Ref.ObjectRef<TtInterstitialAd?>,
        private val listener: AdProvider.AdListener?,
        private val activity: Activity
    ): GMInterstitialFullAdLoadCallback {
        /**
         * Marks the ad loaded without notifying the listener; the listener hears from
         * onInterstitialFullCached.
         */
        override fun onInterstitialFullAdLoad() {
            Log.e(TAG, "load interaction ad success ! ")
            adHolder.element?.markLoaded()
            adHolder.element?.finishLoading()
        }

        /**
         * The listener gets a showable ad only when the ad exists and the SDK reports it ready.
         * Otherwise this event passes silently.
         */
        override fun onInterstitialFullCached() {
            val ad = adHolder.element
            if (ad != null && ad.gmAd() != null && ad.gmAd().isReady()) {
                listener?.onAdReady(object : AdProvider.ShowableAd {
                    override fun show() {
                        // A fresh close listener is made on each show, so its once-only guard
                        // applies per show.
                        ad.gmAd().setAdInterstitialFullListener(InterstitialCloseListener(listener))
                        ad.gmAd().showAd(activity)
                        ad.markShown()

                    }
                })
            }
        }

        /**
         * A failed load is passed to the listener as an AdException through onAdLoaded, with the
         * SDK's code and message.
         */
        override fun onInterstitialFullLoadFail(adError: AdError) {
            Log.e(TAG, "load interaction ad error : " + adError.code + ", " + adError.message)
            adHolder.element?.finishLoading()
            listener?.onAdLoaded(AdException(adError.code, adError.message))
        }
    }

    companion object {
        private const val TAG = "TTInterstitialAdv"
    }
}
