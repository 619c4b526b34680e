/*
 * Checks that ReaderInfo.applyReadingTime stores the given time whether it rises or falls, 9000
 * then 3000, reading each back from readingTime.
 */
package app.reader.time

import com.lanlatra.novel.sharebean.ReaderInfo
import org.junit.Assert.assertEquals
import org.junit.Test

class ReadingTimeTest {
    @Test
    fun applyReadingTimeStoresTheTimeEitherWay() {
        val info = ReaderInfo()
        info.applyReadingTime(9000)
        assertEquals(9000, info.readingTime)
        info.applyReadingTime(3000)
        assertEquals(3000, info.readingTime)
    }
}
