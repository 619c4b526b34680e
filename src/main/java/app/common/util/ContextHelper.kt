/*
 * Finds an activity behind a context by unwrapping ContextWrappers through baseContext. A null
 * context, or a chain that ends without a match, throws IllegalArgumentException.
 */
package app.common.util

import android.content.Context
import android.content.ContextWrapper

object ContextHelper {
    /** The activity of the given class that the context is or wraps. */
    fun <T> getActivity(context: Context?, activityClass: Class<T>): T {
        var current = context
        while (current is ContextWrapper) {
            if (activityClass.isInstance(current)) return activityClass.cast(current)!!
            current = current.baseContext
        }
        throw IllegalArgumentException("$context is no ${activityClass.simpleName}")
    }
}
