/*
 * Keeps a running read-time total in seconds in KvStore, beside the time of its last save, so the
 * total survives restarts. Both accumulateUseTime and the delayed save that scheduleSave starts
 * add the seconds since that stored time and then move it to now, so no stretch is counted twice.
 * cancelSave drops a pending save, and fetchUseTime brings the total up to date before reading it.
 */
package app.ad.usetime

import android.util.Log
import storage.kv.KvStore

class UseTimeHelper {
    companion object {
        /**
         * 获取使用时长
         */
        fun getUseTime(): Long {
            return KvStore.getLong("NEW-USE_READ_AD")
        }

        fun fetchUseTime(): Long {
            accumulateUseTime()
            return getUseTime()
        }

        /**
         *
         * 间隔几秒存储一次阅读量
         */
        private var saveIntervalSeconds = 5L
        /**
         * This is a one-shot save 5 s (5000 ms) later, not a repeating timer. Calling it again
         * replaces the pending save. The save adds the whole seconds since the last save, or 5
         * before the first one.
         */
        fun scheduleSave() {
            // Brings the total up to date first, so time over 5 s old is stored at once rather
            // than 5 s later.
            accumulateUseTime()
            DelayTimer.schedule(saveIntervalSeconds * 1000) {
                val last = KvStore.getLong("NEW-USE_READ_AD_LONG")
                // Unlike accumulateUseTime, the delayed save adds any whole seconds, even below 5:
                // a save 3 s earlier gives +3.
                saveUseTime(if (last > 0) (System.currentTimeMillis() - last) / 1000 else saveIntervalSeconds)
            }
        }

        fun cancelSave() {
            DelayTimer.cancel()
        }

        /**
         * Whole seconds since the last save are added only when they reach saveIntervalSeconds.
         * For example, 7 s adds 7 and resets the timestamp, while 3 s adds nothing and keeps
         * accruing. Nothing is counted before the first save stores a timestamp.
         */
        fun accumulateUseTime() {
            val now = System.currentTimeMillis()
            val last = KvStore.getLong("NEW-USE_READ_AD_LONG")
            if (last <= 0) return
            //累计使用时长
            var useTime = (now - last) / 1000
            if (useTime >= saveIntervalSeconds) {
                saveUseTime(seconds = useTime)
            }
        }

        /**
         * Every save also moves the timestamp to now.
         */
        fun saveUseTime(seconds: Long = saveIntervalSeconds) {
            var useTime = getUseTime() + seconds
            //-1 用来指定重置为0
            if (seconds == -1L) {
                useTime = 0L
            }

            KvStore.put("NEW-USE_READ_AD", useTime)
            KvStore.put("NEW-USE_READ_AD_LONG", System.currentTimeMillis())

            Log.d(
                "R-TAG-SaveUseTime：",
                "+$seconds = $useTime"
            )
        }
    }

}
