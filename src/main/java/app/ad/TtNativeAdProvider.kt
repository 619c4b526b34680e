/*
 * Loads express-style native ads and banner ads through the mediation SDK and hands their views to
 * a BaseAdListener. On the native path, loadNativeAd builds a disposable and a config callback.
 * loadAdWhenReady then either loads at once or registers the callback, so that loadNativeExpress
 * runs once the SDK config arrives. The native ad objects live in fields shared by the whole
 * instance, and the disposable unregisters the callback and destroys them. Native callbacks check
 * the disposable and stay silent once it is disposed. The banner path loads straight away and
 * returns a disposable that only destroys the banner.
 */
package app.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import app.common.util.ContextHelper
import app.core.util.AdDisposable
import app.core.util.Disposables
import app.core.util.NativeAdUtils
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.AdSlot
import com.bytedance.msdk.api.v2.GMDislikeCallback
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAd
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeAdLoadCallback
import com.bytedance.msdk.api.v2.ad.nativeAd.GMNativeExpressAdListener
import com.bytedance.msdk.api.v2.ad.nativeAd.GMUnifiedNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

class TtNativeAdProvider(sdk: AdSdk) : BaseAdProvider(sdk) {

    private val logTag = "TTNativeAdvImpl"

    /**
     * loadNativeExpress reads the position id from this field, including when it runs later from
     * the config callback. A later loadNativeAd call overwrites it.
     */
    private var posId: String? = null
    private var nativeAd: GMNativeAd? = null
    private var unifiedNativeAd: GMUnifiedNativeAd? = null

    /**
     * Assigned in loadNativeAd just before loadAdWhenReady, which registers it if the config is
     * not loaded yet. Disposal unregisters it and sets it to null.
     */
    private var configCallback: GMSettingConfigCallback? = null

    override fun loadNativeAd(
        posId: String?,
        adCount: Int,
        activity: Context,
        listener: BaseAdProvider.BaseAdListener?
    ): AdDisposable {
        this.posId = posId
        Log.d(logTag, "loadNativeExpress的广告位id:$posId")
        // The callback is unregistered first so that a config arriving after disposal cannot start
        // a load. The fields are per instance, so this destroys whatever ads the latest request
        // stored.
        val disposable = Disposables.fromRunnable { // 在广告被取消是destroy
            //检查是否存在未释放的config回调
            if (configCallback != null) {
                GMMediationAdSdk.unregisterConfigCallback(configCallback)
                configCallback = null
            }
            nativeAd?.destroy()
            nativeAd = null
            // 释放广告资源
            unifiedNativeAd?.destroy()
            unifiedNativeAd = null
        }

        // Captures the listener, context and disposable, so a deferred load reports to the same
        // caller and honours the same disposal.
        configCallback = object : GMSettingConfigCallback {
            override fun configLoad() { // config加载完成后触发
                Log.d(logTag, "load ad 在config 回调中加载广告")
                loadNativeExpress(listener, activity, disposable)
            }
        }
        // The disposable is created before loading starts, so every later callback can check it.
        loadAdWhenReady(listener, activity, disposable)
        return disposable
    }

    override fun loadBannerAd(posId: String?, count: Int, activity: Context, listener: BaseAdProvider.BaseAdListener?): AdDisposable {
        Log.d(logTag, "loadBannerExpress的广告位id:$posId")
        //创建Banner广告对象
        val adSize = sizeFrom(listener)
        // The width comes from the listener's size when sizeFrom gives one, otherwise from the
        // context's widthFrom; the height falls back to 0.
        val expressWidth = adSize?.width ?: activity.widthFrom.toFloat()
        val expressHeight = adSize?.height ?: 0
        val hostActivity: Activity = ContextHelper.getActivity(activity, Activity::class.java)
        val bannerAd = GMBannerAd(hostActivity, posId)

        // A close and a show failure both end in onClose; the other banner events are ignored.
        bannerAd.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
            }

            override fun onAdClicked() {
            }

            override fun onAdOpened() {
            }

            override fun onAdLeftApplication() {
            }

            override fun onAdClosed() {
                listener?.onClose()
            }

            override fun onAdShowFail(error: AdError) {
                Log.d(logTag, "${error.code} ${error.message}")
                listener?.onClose()
            }
        })

        //创建广告加载请求AdSlot对象
        val adSlotBanner = GMAdSlotBanner.Builder()
            .setBannerSize(6)
            .setImageAdSize(expressWidth.toInt(), expressHeight.toInt())
            .setAllowShowCloseBtn(true)
            .build()

        //加载广告
        bannerAd.loadAd(adSlotBanner, object : GMBannerAdLoadCallback {
            // clearParent is applied to the banner view, if there is one, before it goes to
            // onLoaded with no second argument and zero sizes. No disposal check is made on this
            // path.
            override fun onAdLoaded() {
                Log.d(logTag, "loadBannerExpress:广告加载成功")
                listener?.apply {
                    val bannerView: View? = bannerAd.bannerView?.apply { clearParent() }
                    onLoaded(bannerView, null, 0f, 0f)
                }
            }

            override fun onAdFailedToLoad(adError: AdError) {
                Log.d(logTag, "${adError.code} ${adError.message}")
                listener?.onFailed(adError.message, adError.code)
            }
        })
        // Disposal destroys the banner.
        return Disposables.fromRunnable { bannerAd.destroy() }
    }

    /**
     *
     * 注册config下载完成时的监听
     */
    fun loadAdWhenReady(listener: BaseAdProvider.BaseAdListener?, context: Context?, disposable: AdDisposable) {
        //判断config是否加载成功，如果没有则需需要注册回调
        if (GMMediationAdSdk.configLoadSuccess()) {
            // With the config already present, the load starts synchronously within this call.
            Log.d(logTag, "load ad 当前config配置存在，直接加载广告")
            loadNativeExpress(listener, context, disposable)
        } else {
            Log.d(logTag, "load ad 当前config配置不存在，正在请求config配置....")
            // The registered callback stays in place until disposal unregisters it.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    /**
     * 创建 模板广告请求参数 AdSlot,具体参数含义参考文档
     */
    fun loadNativeExpress(listener: BaseAdProvider.BaseAdListener?, context: Context?, disposable: AdDisposable) {
        // Same sizing as the banner path, but with a float fallback height. The context must be
        // non-null when the listener supplies no size.
        val adSize = sizeFrom(listener)
        val expressWidth = adSize?.width ?: context!!.widthFrom.toFloat()
        val expressHeight = adSize?.height ?: 0f
        val unifiedNativeAd = GMUnifiedNativeAd(context, posId)
        // Stored before loading so disposal can destroy the loader while the request is still
        // pending.
        this.unifiedNativeAd = unifiedNativeAd
        // Asks for a single express ad, with the image size derived above.
        val adSlotNative = GMAdSlotNative.Builder()
            .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build())
            .setAdStyleType(AdSlot.TYPE_EXPRESS_AD)
            .setImageAdSize(expressWidth.toInt(), expressHeight.toInt())
            .setAdCount(1)
            .build()

        unifiedNativeAd.loadAd(adSlotNative, object : GMNativeAdLoadCallback {
            override fun onAdLoaded(ads: List<GMNativeAd>) {
                // NativeAdUtils.pick chooses the ad from the list; a null result ends in the
                // "empty" failure below.
                val ad = NativeAdUtils.pick(ads, 0)
                if (ad != null) {
                    // The ad is stored first; if the request was already disposed, it is destroyed
                    // at once and no callbacks are attached.
                    setNativeAd(ad)
                    if (disposable.isDisposed) { // 若广告取消了则释放
                        ad.destroy()
                        return
                    }
                    // Only a dislike selection has an effect, closing through onClose; cancel,
                    // refuse and show are ignored.
                    ad.setDislikeCallback(
                        ContextHelper.getActivity(context, Activity::class.java),
                        object : GMDislikeCallback {
                            override fun onSelected(position: Int, value: String?) {
                                listener?.onClose()
                            }

                            override fun onCancel() {
                            }

                            override fun onRefuse() {
                            }

                            override fun onShow() {
                            }

                        })
                    ad.setNativeAdListener(object : GMNativeExpressAdListener {
                        override fun onAdClick() {
                            Log.d(logTag, "模板广告被点击")
                        }

                        override fun onAdShow() {
                            Log.d(logTag, "模板广告show")
                        }

                        // A render failure reaches the listener as onFailed with its message and
                        // code, unless the request is already disposed.
                        override fun onRenderFail(view: View, msg: String, code: Int) {
                            Log.d(logTag, "模板广告渲染失败code=$code,msg=$msg")
                            if (disposable.isDisposed)
                                return
                            listener?.onFailed(msg, code)
                        }

                        // The express view is delivered only after rendering succeeds. The
                        // rendered width and height are logged, and zeros are passed on instead.
                        override fun onRenderSuccess(width: Float, height: Float) {
                            Log.d(
                                logTag,
                                "模板广告渲染成功:width=$width,height=$height\""
                            )
                            if (disposable.isDisposed)
                                return
                            listener?.onLoaded(ad.expressView, null, 0f, 0f)
                        }

                    })
                    // Rendering leads to one of the two render callbacks above, and that is where
                    // the listener hears the outcome.
                    ad.render() // 调用render进行渲染
                } else {
                    // Also silent after disposal, so a disposed request gets no "empty" failure.
                    if (disposable.isDisposed) return
                    listener?.onFailed("empty", 0)
                }
            }

            // The error is reported only while the request is still live.
            override fun onAdLoadedFail(adError: AdError) {
                if (disposable.isDisposed)
                    return
                Log.d(logTag, "${adError.code} ${adError.message}")
                listener?.onFailed(adError.message, adError.code)
            }

        })
    }

    /**
     * Sets the same field that disposal destroys and clears.
     */
    fun setNativeAd(ad: GMNativeAd?) {
        nativeAd = ad
    }

    fun getNativeAd(): GMNativeAd? {
        return nativeAd
    }

    fun getTag(): String {
        return logTag
    }
}
