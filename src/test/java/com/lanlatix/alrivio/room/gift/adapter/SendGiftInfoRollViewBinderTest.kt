/*
 * Renders one SendGiftInfo through SendGiftInfoRollViewBinder in a real RecyclerView and returns
 * the text view of the bound row. Members is a MemberInfoProvider that answers synchronously with
 * the known profiles among the uids asked for, so the binder has names before the looper idles.
 * One test checks the sentence and the coloured span over the gift and count. The other checks
 * that a receiver missing from the map leaves the text empty.
 */
package com.lanlatix.alrivio.room.gift.adapter

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.lanlatix.alrivio.gift.data.SendGiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import room.member.MemberInfoProvider

@RunWith(RobolectricTestRunner::class)
class SendGiftInfoRollViewBinderTest {

    /** The room's members as a room gift comp answers them: [known] only. */
    private class Members(private val known: Map<Long, UserInfo>) : MemberInfoProvider {
        override fun getMembersInfo(uidSet: Set<Long>, callback: (Map<Long, UserInfo>) -> Unit) {
            // Unknown uids are left out of the result rather than mapped to null. For example,
            // asking for {1, 2} when only 1 is known returns {1: Ann}.
            callback(known.filterKeys { it in uidSet })
        }
    }

    private fun roll(members: MemberInfoProvider, item: SendGiftInfo): TextView {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        list.adapter = MultiTypeAdapter().apply {
            register(SendGiftInfo::class.java, SendGiftInfoRollViewBinder(members))
            items = listOf(item)
        }
        // Measuring and laying out at a fixed 1080x1920 makes the RecyclerView create and bind its
        // child. Without the layout pass, childCount would be 0.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        ShadowLooper.idleMainLooper()
        assertEquals(1, list.childCount)
        return list.getChildAt(0).findViewById(R.id.text)
    }

    @Test
    fun `the roll shows who sent whom which gift, the gift and count highlighted`() {
        val members = Members(mapOf(1L to UserInfo(uid = 1L, name = "Ann"), 2L to UserInfo(uid = 2L, name = "Bob")))
        val text = roll(members, SendGiftInfo(1L, 2L, GiftInfo(id = 9L, name = "Rose"), 7)).text

        assertEquals("Ann sent Bob Rose x7", text.toString())
        // last() takes the final ForegroundColorSpan. In "Ann sent Bob Rose x7" it must cover
        // "Rose x7", which is characters 13 to 20.
        val giftSpan = (text as Spanned).getSpans(0, text.length, ForegroundColorSpan::class.java).last()
        assertEquals("Rose x7", text.subSequence(text.getSpanStart(giftSpan), text.getSpanEnd(giftSpan)).toString())
        assertEquals(0xFFFF51C8.toInt(), giftSpan.foregroundColor)
    }

    @Test
    fun `a line whose receiver is not among the members stays empty`() {
        val members = Members(mapOf(1L to UserInfo(uid = 1L, name = "Ann")))
        assertEquals("", roll(members, SendGiftInfo(1L, 2L, GiftInfo(id = 9L, name = "Rose"), 7)).text.toString())
    }
}
