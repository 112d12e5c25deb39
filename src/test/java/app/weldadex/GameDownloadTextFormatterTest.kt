/*
 * Checks which string resource formatDownloadProgress picks and what it fills in. Each expected
 * text is built from the same resource, so only the chosen string and its argument are compared.
 */
package app.weldadex

import android.content.Context
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class GameDownloadTextFormatterTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun `a known percentage wins over the sizes`() {
        // With 40 percent the sizes are ignored, and the number goes in as the text "40".
        assertEquals(
            context.getString(R.string.game_downloading, "40"),
            GameDownloadTextFormatter.formatDownloadProgress(40, 2048, 4096)
        )
    }

    @Test
    fun `without a percentage the sizes show, the total only when known`() {
        // -1 counts as no percentage. 2048 and 4096 bytes show as 2.0KB/4.0KB, at 1024 bytes per
        // KB with one decimal.
        assertEquals(
            context.getString(R.string.game_downloading_size, "2.0KB/4.0KB"),
            GameDownloadTextFormatter.formatDownloadProgress(-1, 2048, 4096)
        )
        // A null percentage acts like -1. A total of 0 counts as unknown, leaving only the
        // downloaded size.
        assertEquals(
            context.getString(R.string.game_downloading_size, "2.0KB"),
            GameDownloadTextFormatter.formatDownloadProgress(null, 2048, 0)
        )
    }
}
