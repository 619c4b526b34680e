/*
 * Base for providers of native express ads and banners. Each load returns an AdDisposable that
 * cancels it, and the BaseAdListener gets one of three results: the view with its size, a failure
 * code, or a close. Subclasses size requests with sizeFrom, falling back to widthFrom, and detach
 * views with clearParent.
 */
package app.ad

import android.content.Context
import android.util.SizeF
import android.view.View
import android.view.ViewGroup
import app.common.util.ScreenUtils
import app.core.util.AdDisposable
import app.core.util.DensityUtils

/** Loads native express ads and banners, each handing its view to a BaseAdListener. */
abstract class BaseAdProvider(protected val sdk: AdSdk) {

    abstract fun loadNativeAd(posId: String?, adCount: Int, activity: Context, listener: BaseAdListener?): AdDisposable

    abstract fun loadBannerAd(posId: String?, count: Int, activity: Context, listener: BaseAdListener?): AdDisposable

    interface BaseAdListener {
        fun onLoaded(view: View?, extra: Any?, width: Float, height: Float)

        fun onFailed(message: String?, code: Int)

        fun onClose()

        /** The ad size in dp that this listener asks for, or null for the screen's width. */
        fun adSize(): SizeF? = null
    }

    protected fun sizeFrom(listener: BaseAdListener?): SizeF? = listener?.adSize()

    /** The screen width in dp. */
    protected val Context.widthFrom: Int
        get() = DensityUtils.pxToDp(this, ScreenUtils.getScreenWidth(this).toFloat()).toInt()

    /**
     * The listener then adds the view to its own container, and addView throws while a view still
     * has a parent.
     */
    protected fun View.clearParent() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
