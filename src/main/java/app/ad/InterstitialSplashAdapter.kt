/*
 * Shows a full-screen interstitial for a splash container. showInContainer stores the caller's
 * listener and host activity, builds the show callbacks, creates the ad object and starts loading.
 * When the load succeeds, the ad is shown at once on the stored activity. Show events go to the
 * listener, and both load failure and show failure end in close.
 */
package app.ad

import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.util.SizeF
import android.view.ViewGroup
import app.common.util.ContextHelper
import app.common.util.Destroyable
import app.common.util.ScreenUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.reward.RewardItem
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback

class InterstitialSplashAdapter(sdk: AdSdk): AdAdapter(sdk) {

    private val logTag = "UnitSplashAdv"
    var activity: Activity? = null
        private set

    /**
     * Replaced on each loadAd call; callbacks and destroy act on whichever instance is current.
     */
    private var interstitialAd: TtInterstitialAd? = null
    private var adListener: GMInterstitialFullAdListener? = null
    private var listener: Listener? = null

    override fun showInContainer(
        posId: String,
        container: ViewGroup,
        listener: Listener
    ): Destroyable? {
        this.listener = listener
        // Resolves the hosting Activity from the container's context; loadAd dereferences it with
        // !!, so it must be set before loadAd runs.
        val activity: Activity = ContextHelper.getActivity(container.context, Activity::class.java)
        this.activity = activity
        // Must come before loading, because the success callback attaches adListener to the loaded
        // ad.
        createAdListener()
        loadAd()
        interstitialAd?.load(posId)
        Log.e(logTag, "showInContainerInner -------- start")

        return object : Destroyable {
            override fun destroy() {
                this@InterstitialSplashAdapter.destroy()
            }
        }
    }

    @SuppressLint("NewApi")
    fun loadAd() {
        // Uses the shorter screen side as the ad width, so a 1080x2400 screen gives 1080 in either
        // orientation; the height passed is 0.
        val width = Math.min(
            ScreenUtils.getScreenWidth(activity!!),
            ScreenUtils.getScreenHeight(activity!!)
        )
        interstitialAd = TtInterstitialAd(activity, object : GMInterstitialFullAdLoadCallback {
            // On success the show listener is attached first, so that show and close events reach
            // the caller, and then the ad is shown immediately on the stored activity.
            override fun onInterstitialFullAdLoad() {
                Log.e(logTag, "load interaction ad success ! ")
                interstitialAd?.markLoaded()
                interstitialAd?.finishLoading()
                interstitialAd?.gmAd()?.setAdInterstitialFullListener(adListener)
                interstitialAd?.gmAd()?.showAd(activity)
                interstitialAd?.markShown()
            }

            override fun onInterstitialFullCached() {
            }

            // A failed load never shows anything, so the caller is told to close straight away.
            override fun onInterstitialFullLoadFail(adError: AdError) {
                Log.e(
                    logTag,
                    "load interaction ad error : " + adError.code + ", " + adError.message
                )
                interstitialAd?.finishLoading()
                listener?.close()
            }
        }, size = SizeF(width.toFloat(), 0f))
    }

    /**
     * Routes display to listener.onShow, and both close and show failure to listener.close; click,
     * reward and video events are only logged or ignored.
     */
    fun createAdListener() {
        adListener = object : GMInterstitialFullAdListener {
            override fun onInterstitialFullShow() {
                Log.d(logTag, "onInterstitialFullShow")
                listener?.onShow()
            }

            override fun onInterstitialFullClick() {
            }

            override fun onInterstitialFullClosed() {
                Log.d(logTag, "onInterstitialFullClosed")
                listener?.close()
            }

            override fun onInterstitialFullShowFail(error: AdError) {
                Log.d(logTag, "onInterstitialFullShowFail")
                listener?.close()
            }

            override fun onAdOpened() {
                Log.d(logTag, "onAdOpened")
            }

            override fun onRewardVerify(rewardItem: RewardItem) {
                Log.d(logTag, "onRewardVerify")
            }

            override fun onVideoComplete() {
                Log.d(logTag, "onVideoComplete")
            }

            override fun onVideoError() {
                Log.d(logTag, "onVideoError")
            }

            override fun onSkippedVideo() {
                Log.d(logTag, "onSkippedVideo")
            }

            override fun onAdLeftApplication() {
                Log.d(logTag, "onAdLeftApplication")
            }
        }
    }

    fun destroy() {
        Log.d(logTag, "destroy")
        interstitialAd?.release()
    }
}
