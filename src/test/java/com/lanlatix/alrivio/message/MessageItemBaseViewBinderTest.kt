/*
 * Drives a PlaceholderMessageBinder's time-line and send-status binding on bare views, with a
 * listener stub whose getPreItem returns the `previous` field and whose reSendMsg records into
 * `resent`. The binder reads the previous message only through that listener, so each case sets
 * `previous` before calling bindTimeLine.
 */
package com.lanlatix.alrivio.message

import activitymessage.ChatMessage
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatix.alrivio.message.sessiondetail.PlaceholderMessageBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A private chat row shows a time line only after an hour's gap, and its send state (sending, failed, sent). */
@RunWith(RobolectricTestRunner::class)
class MessageItemBaseViewBinderTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Returned by getPreItem for any position; reassigned before each bindTimeLine call to set the
     * gap under test.
     */
    private var previous: ChatMessage? = null
    /**
     * Collects every message handed to reSendMsg, so the effect of a tap on the status view can be
     * checked.
     */
    private val resent = mutableListOf<ChatMessage>()
    private val binder = PlaceholderMessageBinder().apply {
        setListener(object : MessageItemBaseViewBinder.MessageItemListener {
            override fun dialogMsgOp(view: View, message: ChatMessage) {}
            override fun getPreItem(position: Int) = previous
            override fun getMsgItemUserInfo(uid: Long, resultBlock: (UserInfo) -> Unit) {}
            override fun reSendMsg(message: ChatMessage) { resent.add(message) }
        })
    }

    @Test
    fun `the time line shows only when more than an hour passed since the previous message`() {
        val now = 1_700_000_000_000L
        val line = TextView(context)
        // 30 minutes before `now`, under the hour, so the line is expected hidden.
        previous = ChatMessage(msgId = 1, timestamp = now - 30 * 60 * 1000)
        binder.bindTimeLine(line, now, 1)
        assertEquals(View.GONE, line.visibility)
        // 61 minutes before `now`, over the hour, so the line is expected visible.
        previous = ChatMessage(msgId = 1, timestamp = now - 61 * 60 * 1000)
        binder.bindTimeLine(line, now, 1)
        assertEquals(View.VISIBLE, line.visibility)
        // Position 0 with no previous message: the line is expected hidden.
        previous = null
        binder.bindTimeLine(line, now, 0)
        assertEquals(View.GONE, line.visibility)
    }

    @Test
    fun `a failed message shows its state and is sent again on a tap, a sent one hides it`() {
        val status = ProgressBar(context)
        val failed = ChatMessage(msgId = 5).apply { sendStatus = 2 }
        binder.bindSendStatus(status, failed)
        assertEquals(View.VISIBLE, status.visibility)
        status.performClick()
        assertEquals(listOf(failed), resent)
        // A message built without setting sendStatus is expected to count as sent, so the status
        // view hides.
        binder.bindSendStatus(status, ChatMessage(msgId = 6))
        assertEquals(View.GONE, status.visibility)
    }
}
