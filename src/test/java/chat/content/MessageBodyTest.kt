/*
 * Builds ChatMessage objects from raw msgBody JSON and checks what body parses into. It covers the
 * display text per message type and, for the shared-activity type, the card decoded from the
 * content string. ResourceUtils is initialised with the test application before each test.
 */
package chat.content

import activitymessage.ChatMessage
import app.view.ResourceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A private message's body: the preview text per type and the shared-activity card it carries. */
@RunWith(RobolectricTestRunner::class)
class MessageBodyTest {

    @Before
    fun setUp() {
        ResourceUtils.init(RuntimeEnvironment.getApplication())
    }

    /**
     * Only msgBody varies between messages. The id, time and sender are fixed.
     */
    private fun message(bodyJson: String) = ChatMessage(msgId = 7, msgBody = bodyJson, timestamp = 1L, sender = 1001L)

    @Test
    fun `a shared activity shows its tag and carries the card per language and its end`() {
        val card = "{\"extraContent\":{\"imInfos\":{\"en\":{\"title\":\"Party\",\"deeplink\":\"wenext://lama/party\"}}},\"endTime\":5000}"
        // The card is JSON carried as a string. Gson.toJson(card) quotes and escapes it so it
        // becomes the body's content string, under type 99999.
        val body = message("{\"type\":99999,\"content\":${com.google.gson.Gson().toJson(card)}}").body!!
        // This type shows only its tag, not the card.
        assertEquals("[Activity]", body.getDisplayText().toString())
        // parseShareActivityContent decodes that inner string into the card, with endTime and
        // per-language infos.
        val content = body.parseShareActivityContent()!!
        assertEquals(5000L, content.endTime)
        // imInfos is keyed by language code, and only en is given here.
        assertEquals("Party", content.extraContent?.imInfos?.get("en")?.title)
    }

    @Test
    fun `text shows as is, an unknown CP subtype and a broken body give the unsupported tip`() {
        // Type 0 is text and shows its content exactly.
        assertEquals("hi", message("{\"type\":0,\"content\":\"hi\"}").body!!.getDisplayText().toString())
        val unknown = "[Message not supported by this version]"
        // Type 5 with subtype 42 has no known display, so it gets the unsupported tip.
        assertEquals(unknown, message("{\"type\":5,\"subtype\":42}").body!!.getDisplayText().toString())
        // A body that is not JSON gives a null body rather than an exception.
        assertNull(message("not json").body)
    }
}
