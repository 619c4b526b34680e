/*
 * Reads widthPixels and heightPixels from the context's current display metrics on every call.
 */
package app.common.util

import android.content.Context

/** The screen's size in px. */
object ScreenUtils {
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
