package anchor.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An anchor message's cards are parsed from its messageBody; a body that is not the card's JSON gives no card. */
@RunWith(RobolectricTestRunner::class)
class AnchorMessageTest {

    private fun message(body: String) = AnchorMessage(1L, 1, 0, body, 0L)

    @Test
    fun templateAndReportCardsComeFromTheBody() {
        val template = message("""{"uid":42,"cost":300,"toast":"removed"}""").template
        assertEquals(AnchorTemplateMessage(42L, 300L, "removed"), template)
        val reported = message("""{"type":2,"anchorLamaId":7,"anchorType":1}""").reportedMessage
        assertEquals(AnchorBeReportedMessage(2, 7L, 1L), reported)
    }

    @Test
    fun malformedBodyGivesNoCard() {
        assertNull(message("not json").template)
        assertNull(message("[1,2]").inviteMessage)
    }
}
