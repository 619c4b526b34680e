/*
 * Picks one ad by index; a null list also gives null.
 */
package app.core.util

import app.common.util.safeGet

object NativeAdUtils {
    /** The ad at index, or null when the list is too short. */
    fun <T> pick(ads: List<T>?, index: Int): T? = ads?.safeGet(index)
}
