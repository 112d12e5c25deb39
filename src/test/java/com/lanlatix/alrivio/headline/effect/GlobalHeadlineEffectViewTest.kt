/*
 * Plays broadcast notifies through GlobalHeadlineEffectView under Robolectric and checks the
 * headline view it adds and later removes. Each test builds a FragmentActivity and sets a new
 * effect view as its content. It wraps a GlobalRoomBroadcastNotify in a HeadlineEffectItem that
 * carries the notify's own uri and trace id, then calls play with an EffectCallback that records
 * how the play ended. The added headline is read right after play. The paused main looper is then
 * moved on six seconds, so the headline's timed exit runs and the view is empty again.
 */
package com.lanlatix.alrivio.headline.effect

import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.lanlatix.alrivio.module.room.data.BroadcastDataStyle
import com.lanlatix.alrivio.module.room.data.BroadcastDataType
import com.lanlatix.alrivio.module.room.data.CommonGlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.GlobalRoomBroadcastNotify
import com.lanlatix.alrivio.module.room.data.RoomNotifyType
import com.lanlatix.alrivio.profile.data.UserInfo
import effectcallback.EffectCallback
import headline.effect.HeadlineEffectItem
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlobalHeadlineEffectViewTest {
    @Test
    fun `a pushed common headline shows its text with each placeholder in its own colour, then leaves`() {
        // Robolectric gives each test a new application, so each test initialises Firebase on it
        // again before building the activity.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Builds a text segment whose colour is a hex string and whose bold flag is 1 or 0. For
        // example, "#00FF00" parses to Color.GREEN and "#0000FF" to Color.BLUE, the colours the
        // span check expects.
        fun segment(value: String, colour: String, bold: Int) = BroadcastDataStyle().apply {
            dataType = BroadcastDataType.Text.getType(); dataValue = value; color = colour; this.bold = bold
        }
        // The template "{1} won {2}" takes segment 1 "Ann" and segment 2 "900" from the map,
        // giving "Ann won 900". The separate "Jackpot" segment fills the data value field.
        val notify = GlobalRoomBroadcastNotify(
            7, RoomNotifyType.COMMON_GLOBAL_ROOM_BROADCAST_NOTIFY.uri,
            commonGlobalRoomBroadcastNotify = CommonGlobalRoomBroadcastNotify(
                UserInfo(5, 5, "Ann", "", 0), segment("Jackpot", "#FF0000", 1), "", "{1} won {2}", "",
                mapOf(1 to segment("Ann", "#00FF00", 0), 2 to segment("900", "#0000FF", 1)), "", "", null, null
            )
        )
        val effectView = GlobalHeadlineEffectView(host).also { host.setContentView(it) }
        var completed = false
        effectView.play(HeadlineEffectItem(notify.broadcastUri, notify.traceId, notify, null), object : EffectCallback {
            override fun onComplete() { completed = true }
        })

        // The headline is the first child that play added to the effect view.
        val headline = effectView.getChildAt(0)
        assertEquals("Jackpot", headline.findViewById<TextView>(R.id.tv_data_value).text.toString())
        val message = headline.findViewById<TextView>(R.id.tv_message).text as Spanned
        assertEquals("Ann won 900", message.toString())
        // Pairs each colour span with the text it covers. Sorting by where that text sits ("Ann"
        // at 0, "900" at 8) keeps the check independent of the order getSpans returns.
        val colours = message.getSpans(0, message.length, ForegroundColorSpan::class.java)
            .map { message.subSequence(message.getSpanStart(it), message.getSpanEnd(it)).toString() to it.foregroundColor }
        assertEquals(listOf("Ann" to Color.GREEN, "900" to Color.BLUE), colours.sortedBy { message.indexOf(it.first) })

        // Robolectric's main looper is paused, so delayed tasks run only when its clock is moved.
        // Six seconds must cover the headline's whole time on screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue(completed)
        assertEquals(0, effectView.childCount)
    }

    @Test
    fun `a lucky gift win shown in the room plays as a headline with the winner and the ratio`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // What HeadlineFragment posts for a lucky gift draw that shows in the room (showPlace 1).
        val win = LuckyGiftLotteryNotify(UserInfo.createCacheBean(5L, "Ann"), GiftInfo(id = 9, name = "Rose"), 50, 5000, 1, 1, true)
        val notify = GlobalRoomBroadcastNotify(7, RoomNotifyType.SOURCE_LUCKYGIFT_LOTTERY_ROOM.uri, luckyGiftLotteryNotify = win)
        val effectView = GlobalHeadlineEffectView(host).also { host.setContentView(it) }
        // Only onError is overridden, so the callback's other methods keep their interface
        // defaults. An empty list means play reported no error.
        val errors = mutableListOf<Int>()
        effectView.play(HeadlineEffectItem(notify.broadcastUri, notify.traceId, notify, null), object : EffectCallback {
            override fun onError(code: Int) { errors += code }
        })

        assertEquals(emptyList<Int>(), errors)
        val headline = effectView.getChildAt(0)
        assertEquals("Ann", headline.findViewById<TextView>(R.id.tv_sender_name).text.toString())
        // The 50 passed in the notify shows as "X50 ", trailing space included.
        assertEquals("X50 ", headline.findViewById<TextView>(R.id.tv_ratio).text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(0, effectView.childCount)
    }
}
