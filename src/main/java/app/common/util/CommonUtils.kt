package app.common.util

import androidx.core.graphics.ColorUtils

/** The element at index, or null when the list is too short. */
fun <T> List<T>.safeGet(index: Int): T? = getOrNull(index)

/** The colour with the given alpha (0 to 255). */
fun adjustAlpha(color: Int, alpha: Int): Int = ColorUtils.setAlphaComponent(color, alpha)

/** A word count as a reader sees it: 8500 gives 8500字, 123456 gives 12.3万字. */
fun formatWordCount(wordCount: Long): String =
    if (wordCount < 10000) "${wordCount}字" else String.format("%.1f万字", wordCount / 10000.0)
