/*
 * Sets the stored last-save time back by hand and steps virtual time. The wall clock barely moves,
 * so lastSaveSecondsAgo(n) makes exactly n seconds seem elapsed.
 */
package app.ad.usetime

import android.os.Looper
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import io.reactivex.rxjava3.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storage.kv.KvStore
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UseTimeHelperTest {
    private val scheduler = TestScheduler().also { s -> RxJavaPlugins.setComputationSchedulerHandler { s } }

    @After
    fun resetRx() = RxJavaPlugins.reset()

    private fun lastSaveSecondsAgo(seconds: Long) =
        System.currentTimeMillis().minus(seconds * 1000).also { KvStore.put("NEW-USE_READ_AD_LONG", it) }

    private fun passFiveSeconds() {
        scheduler.advanceTimeBy(5, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun scheduleSaveAddsTheElapsedSecondsThenSavesFiveSecondsLater() {
        lastSaveSecondsAgo(7)
        UseTimeHelper.scheduleSave()
        // 7 s is at least 5, so scheduleSave adds 7 at once.
        assertEquals(7, UseTimeHelper.getUseTime())
        UseTimeHelper.scheduleSave()
        lastSaveSecondsAgo(5)
        passFiveSeconds()
        // The pending save finds the stored time 5 s back and adds 5: 7 + 5 = 12.
        assertEquals(12, UseTimeHelper.getUseTime())
        UseTimeHelper.scheduleSave()
        UseTimeHelper.cancelSave()
        passFiveSeconds()
        assertEquals(12, UseTimeHelper.fetchUseTime())
    }

    @Test
    fun underFiveSecondsAddsNothingAndResetGivesZero() {
        UseTimeHelper.saveUseTime(3)
        val last = lastSaveSecondsAgo(4)
        // 4 s is under 5, so nothing is added and the stored time is kept.
        assertEquals(3, UseTimeHelper.fetchUseTime())
        assertEquals(last, KvStore.getLong("NEW-USE_READ_AD_LONG"))
        UseTimeHelper.saveUseTime(-1)
        assertEquals(0, UseTimeHelper.getUseTime())
    }
}
