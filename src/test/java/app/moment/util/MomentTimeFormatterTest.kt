/*
 * Feeds MomentTimeFormatter times measured from the device clock and checks the text it returns.
 * The relative labels are compared with English strings. The full-date case builds its expectation
 * with the same pattern and the default locale.
 */
package app.moment.util

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** A moment's time in the list: just now, minutes ago today, the full date in another year. */
@RunWith(RobolectricTestRunner::class)
class MomentTimeFormatterTest {

    @Test
    fun `today reads just now, then minutes ago`() {
        val now = System.currentTimeMillis()
        // 30 seconds back still reads Just now.
        assertEquals("Just now", MomentTimeFormatter.formatTopicTime(now - 30_000))
        // 150 seconds is 2.5 minutes and reads 2 min ago, so partial minutes are dropped.
        assertEquals("2 min ago", MomentTimeFormatter.formatTopicTime(now - 150_000))
    }

    @Test
    fun `a moment of another year shows its full date`() {
        // Exactly one year before now, so it always falls in a different calendar year.
        val lastYear = Calendar.getInstance().apply { add(Calendar.YEAR, -1) }.timeInMillis
        val expected = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(lastYear)
        assertEquals(expected, MomentTimeFormatter.formatTopicTime(lastYear))
        // formatTopicDate gives the same full date as formatTopicTime for a time in another year.
        assertEquals(expected, MomentTimeFormatter.formatTopicDate(lastYear))
    }

    @Test
    fun `a moment a few seconds ahead of the device clock reads just now`() {
        // 5 seconds in the future, as with a server clock slightly ahead, reads Just now rather
        // than a negative time.
        assertEquals("Just now", MomentTimeFormatter.formatTopicTime(System.currentTimeMillis() + 5_000))
    }
}
