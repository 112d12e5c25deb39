/*
 * Checks mentions in a room text message in three ways. It decodes a broadcast JSON body into
 * TextContent, round-trips a composed spannable through toJson2 and fromJson2, and deletes text
 * inside a rendered mention in an EditText. Each test compares span uids with
 * ProfileModule.getUid(). The expected isAtMe value follows from whether a mention carries that
 * uid (true) or an offset one (false).
 */
package app.chat.message

import android.text.SpannableStringBuilder
import android.widget.EditText
import org.robolectric.RuntimeEnvironment
import app.spans.AtUserSpan
import com.lanlatix.alrivio.commonui.text.DataBindingSpanHelper
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.toJson2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A room text message's mentions: parsed from the broadcast, kept with their ranges when composed, and marking the own uid. */
@RunWith(RobolectricTestRunner::class)
class TextContentSpansTest {

    @Test
    fun mentionOfTheOwnUidParsesAndMarksAtMe() {
        val self = ProfileModule.getUid()
        // The second span has an unknown spanType. Decoding must not fail on it, and it must not
        // turn into a second AtUserSpan, or the single() below throws.
        val json = """{"text":"@a hi","spans":[{"spanType":"at_user","uid":$self,"name":"a","start":0,"end":3},{"spanType":"no_such_span"}]}"""
        val content = json.fromJson2(TextContent::class.java)!!
        val mention = content.spans!!.filterIsInstance<AtUserSpan>().single()
        // The expected span is built from uid and name alone, so the mention's range is checked
        // separately on the next line.
        assertEquals(AtUserSpan(self, "a"), mention)
        assertEquals(3, mention.end)
        assertTrue(content.isAtMe)
    }

    @Test
    fun composedMentionKeepsItsRangeThroughTheWire() {
        // Rendering appends the mention's display text after "hi ", so the mention starts at
        // offset 3 and runs to the builder's end. The uid is the own one plus 7, so it is not a
        // self mention.
        val builder = SpannableStringBuilder("hi ").append(DataBindingSpanHelper.render(AtUserSpan(ProfileModule.getUid() + 7, "bob")))
        // The constructor only gets the plain string. setSpannable is what takes the span
        // positions from the builder.
        val content = TextContent(builder.toString()).apply { setSpannable(builder) }
        val back = content.toJson2().fromJson2(TextContent::class.java)!!
        val mention = back.spans!!.single()
        // Start 3 is the length of "hi ", and the end is the full builder length, so the range
        // survives encoding and decoding unchanged.
        assertEquals(3 to builder.length, mention.start to mention.end)
        assertEquals(AtUserSpan(ProfileModule.getUid() + 7, "bob"), mention)
        assertFalse(back.isAtMe)
    }

    @Test
    fun editingInsideAMentionInTheChatInputRemovesTheWholeMention() {
        val input = EditText(RuntimeEnvironment.getApplication())
        // attach runs before setText, so the helper is hooked into this input before the mention
        // arrives.
        DataBindingSpanHelper.attach(input)
        input.setText(SpannableStringBuilder("hi ").append(DataBindingSpanHelper.render(AtUserSpan(7, "bob"))).append("x"))
        // The text is "hi " + mention + "x", with the mention starting at 3. Deleting 5 to 6
        // removes one character inside it, and the expected "hi x" shows the whole mention going,
        // not just that character.
        input.text!!.delete(5, 6)
        assertEquals("hi x", input.text.toString())
        // No AtUserSpan may remain anywhere in the text either.
        assertTrue(input.text!!.getSpans(0, input.length(), AtUserSpan::class.java).isEmpty())
    }
}
