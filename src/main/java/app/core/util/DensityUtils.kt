/*
 * dp = px / density: 1080 px at density 3.0 gives 360.
 */
package app.core.util

import android.content.Context

object DensityUtils {
    fun pxToDp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density
}
