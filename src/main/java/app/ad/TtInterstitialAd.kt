/*
 * Pairs one GroMore interstitial with three flags that its owner reads. load starts the request
 * with the owner's callback, and the flags change only when the owner calls finishLoading,
 * markLoaded and markShown.
 */
package app.ad

import android.app.Activity
import android.util.SizeF
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull

/** One GroMore interstitial of the given size (dp; a height of 0 lets the SDK choose) and its state. */
class TtInterstitialAd(
    private val activity: Activity?,
    private val callback: GMInterstitialFullAdLoadCallback,
    private val size: SizeF
) {
    /**
     * Assigned by load, so gmAd and release before the first load throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var ad: GMInterstitialFullAd
    var isLoading = false
        private set
    var isLoaded = false
        private set
    var isShown = false
        private set

    fun load(unitId: String) {
        ad = GMInterstitialFullAd(activity, unitId)
        isLoading = true
        // Sizes are truncated to whole dp, so 300.7 gives 300.
        ad.loadAd(
            GMAdSlotInterstitialFull.Builder().setImageAdSize(size.width.toInt(), size.height.toInt()).build(),
            callback
        )
    }

    fun gmAd(): GMInterstitialFullAd = ad

    fun markLoaded() {
        isLoaded = true
    }

    fun finishLoading() {
        isLoading = false
    }

    fun markShown() {
        isShown = true
    }

    fun release() {
        ad.destroy()
    }
}
