/*
 * Holds a single reading-time total, in ms, starting at 0.
 */
package com.lanlatra.novel.sharebean

class ReaderInfo {
    /** Reading time in ms. */
    var readingTime: Long = 0
}
