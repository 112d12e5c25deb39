package app.zalvovo

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A quick chat text follows the app's language and falls back to English when it has no translation. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "zh")
class QuickTextTest {

    private fun text(json: String) = Gson().fromJson(json, QuickText::class.java)

    @Test
    fun `the text in the app's language, else the English one`() {
        assertEquals("你好", text("{\"id\":1,\"en\":\"Hello\",\"zh\":\"你好\"}").getText())
        assertEquals("Hello", text("{\"id\":2,\"en\":\"Hello\",\"zh\":\"\"}").getText())
    }
}
