/*
 * Maps a position id to a unit id through the injected AdSdk, then lets the subclass's createAd
 * build the ad and report its load result, ready ad and close to a listener.
 */
package app.ad

import android.app.Activity
import app.core.util.AdHandle

abstract class AdProvider(
    protected val sdk: AdSdk
) {

    fun loadAd(activity: Activity, posId: String?, listener: AdListener?): AdHandle = createAd(activity, sdk.getUnitId(posId), listener)

    abstract fun createAd(activity: Activity, unitId: String, listener: AdListener?): AdHandle

    interface AdListener {

        fun onAdLoaded(ad: AdException?)

        fun onAdReady(ad: ShowableAd)

        fun onClose()
    }

    interface ShowableAd {

        fun show()
    }


}
