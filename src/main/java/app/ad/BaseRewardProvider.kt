/*
 * Base for reward video providers: each load returns an AdHandle to destroy it, and the listener
 * hears of loading, the reward, completion, closing or an AdException carrying the SDK code.
 */
package app.ad

import android.content.Context
import app.core.util.AdHandle

/** Loads a reward video, which shows itself once loaded when asked to show immediately. */
abstract class BaseRewardProvider(protected val sdk: AdSdk) {

    abstract fun loadRewardAd(
        context: Context,
        posId: String,
        immediately: Boolean,
        listener: BaseRewardListener
    ): AdHandle

    interface BaseRewardListener {
        fun onAdLoaded()

        fun onReward()

        fun onVideoComplete()

        fun onAdClose()

        fun onError(e: AdException)
    }
}
