/*
 * Robolectric tests that run the GroMore-backed providers on the main looper, log every callback
 * as a string in events, and compare the whole sequence. AdSdk here maps only the position id
 * interstitial to unit-1. Each test starts loads, calls idle so queued work runs, and checks
 * order, repeats and silence after destroy.
 */
package app.ad

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AdProvidersTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val sdk = AdSdk(activity, mapOf("interstitial" to "unit-1"))
    private val events = mutableListOf<String>()
    private var showable: AdProvider.ShowableAd? = null
    private var adView: View? = null

    /**
     * idle() runs only tasks already due; idle(ms) also advances the looper clock, so posts
     * delayed by up to ms run too.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private val adListener = object : AdProvider.AdListener {
        // A failure reaches onAdLoaded as an AdException and is logged by its code.
        override fun onAdLoaded(ad: AdException?) { events += "failed ${ad?.code}" }
        override fun onAdReady(ad: AdProvider.ShowableAd) { showable = ad; events += "ready" }
        override fun onClose() { events += "close" }
    }
    private val splashListener = object : AdAdapter.Listener {
        override fun onShow() { events += "show" }
        override fun close() { events += "close" }
    }
    private val rewardListener = object : BaseRewardProvider.BaseRewardListener {
        override fun onAdLoaded() { events += "loaded" }
        override fun onReward() { events += "reward" }
        override fun onVideoComplete() { events += "complete" }
        override fun onAdClose() { events += "close" }
        override fun onError(e: AdException) { events += "error ${e.code}" }
    }
    private val nativeListener = object : BaseAdProvider.BaseAdListener {
        override fun onLoaded(view: View?, extra: Any?, width: Float, height: Float) { adView = view; events += "loaded" }
        override fun onFailed(message: String?, code: Int) { events += "failed $code" }
        override fun onClose() { events += "close" }
    }

    @Test
    fun interstitialShowsOnceAndClosesOnce() {
        TtInterstitialProvider(sdk).loadAd(activity, "interstitial", adListener)
        idle()
        showable!!.show()
        idle()
        // A second show of the same ad must not close again; it is expected to fail with 40002.
        showable!!.show()
        idle()
        assertEquals(listOf("ready", "close", "failed 40002"), events)
    }

    @Test
    fun interstitialFailsForAnUnknownPositionAndDestroyStopsIt() {
        // unknown is not in the map, so getUnitId gives an empty unit id, which is expected to
        // fail with 40001.
        TtInterstitialProvider(sdk).loadAd(activity, "unknown", adListener)
        // Destroying before any idle must keep this second load from reporting at all.
        TtInterstitialProvider(sdk).loadAd(activity, "interstitial", adListener).destroy()
        idle()
        assertEquals(listOf("failed 40001"), events)
    }

    @Test
    fun splashShowsThenCloses() {
        InterstitialSplashAdapter(sdk).showInContainer("unit-1", FrameLayout(activity), splashListener)
        // The destroyed second splash must add nothing, so the single show and close come from the
        // first.
        InterstitialSplashAdapter(sdk).showInContainer("unit-2", FrameLayout(activity), splashListener)!!.destroy()
        idle()
        assertEquals(listOf("show", "close"), events)
        // An empty id is expected to close without showing.
        InterstitialSplashAdapter(sdk).showInContainer("", FrameLayout(activity), splashListener)
        idle()
        assertEquals(listOf("show", "close", "close"), events)
    }

    @Test
    fun rewardVideoShowsItselfAndRewardsUnlessOnlyPreloaded() {
        RewardAdProvider(sdk).loadRewardAd(activity, "unit-r", true, rewardListener)
        RewardAdProvider(sdk).loadRewardAd(activity, "", true, rewardListener)
        idle()
        // Both loads report first. Then the first video, shown at once, plays through complete,
        // reward and close in that order.
        assertEquals(listOf("loaded", "error 40001", "complete", "reward", "close"), events)
        events.clear()
        // With immediately false, the video only loads: nothing shows, rewards or closes.
        RewardAdProvider(sdk).loadRewardAd(activity, "unit-r", false, rewardListener)
        idle()
        assertEquals(listOf("loaded"), events)
    }

    @Test
    fun nativeAdWaitsForTheConfigThenRendersAndCloses() {
        val provider = TtNativeAdProvider(sdk)
        provider.loadNativeAd("unit-n", 1, activity, nativeListener)
        idle()
        assertEquals(emptyList<String>(), events)
        // Nothing came on the first idle; the view arrives only once the clock has moved 300 ms.
        idle(300)
        assertEquals(listOf("loaded"), events)
        // A click on the rendered view is expected to close it.
        adView!!.performClick()
        idle()
        assertEquals(listOf("loaded", "close"), events)
        TtNativeAdProvider(sdk).loadNativeAd("", 1, activity, nativeListener)
        idle()
        assertEquals("failed 40001", events.last())
    }

    @Test
    fun nativeAdReportsNothingOnceDisposed() {
        val provider = TtNativeAdProvider(sdk)
        provider.loadNativeAd("unit-n", 1, activity, nativeListener).destroy()
        idle(300)
        // Running exactly one queued task before destroy checks that disposal after the load has
        // begun also silences it.
        TtNativeAdProvider(sdk).loadNativeAd("unit-n", 1, activity, nativeListener).also { shadowOf(Looper.getMainLooper()).runOneTask() }.destroy()
        idle()
        assertEquals(emptyList<String>(), events)
    }

    @Test
    fun bannerLoadsDetachedAndCloses() {
        val provider = TtNativeAdProvider(sdk)
        provider.loadBannerAd("unit-b", 1, activity, nativeListener)
        provider.loadBannerAd("", 1, activity, nativeListener)
        idle()
        assertEquals(listOf("loaded", "failed 40001"), events)
        // The banner view comes back with no parent, so it can be set as the content view.
        assertNull(adView!!.parent)
        activity.setContentView(adView)
        adView!!.performClick()
        idle()
        assertEquals("close", events.last())
    }
}
