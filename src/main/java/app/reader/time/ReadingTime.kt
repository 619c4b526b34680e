package app.reader.time

import com.lanlatra.novel.sharebean.ReaderInfo

/**
 * Sets readingTime to the given time in every case, including zero or smaller values.
 */
fun ReaderInfo.applyReadingTime(time: Long) {
    if (time == 0L || time < readingTime) {
        readingTime = time
    } else {
        readingTime = time
    }
}
