/*
 * Opens the kv_store preferences on each call. A missing key reads as 0, and put's apply() writes
 * to disk in the background.
 */
package storage.kv

import android.content.Context
import com.lanlatra.basic.app.App

/** Values kept in the app's SharedPreferences, so they outlast a restart. */
object KvStore {
    private val prefs get() = App.getInstance().getSharedPreferences("kv_store", Context.MODE_PRIVATE)

    fun getLong(key: String): Long = prefs.getLong(key, 0L)

    fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
}
