/*
 * Maps ten message-area paths to the message screens, the chat match flow, and the gift notice and
 * reward pages, through IRouterInit's routes property. MessageActivity and MessageFragment sit
 * under separate keys, "/message" and "/fragment_message", so the caller picks the class by
 * choosing the key.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.message.MessageActivity
import com.lanlatix.alrivio.message.MessageFragment
import com.lanlatix.alrivio.message.activity.ActivityRewardActivity
import com.lanlatix.alrivio.message.ai.ChatAISessionDetailDialog
import com.lanlatix.alrivio.message.common.giftnotice.GiftNoticeMessageActivity
import com.lanlatix.alrivio.message.match.ChatMatchActivity
import com.lanlatix.alrivio.message.match.ChatMatchFragment
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectActivity
import com.lanlatix.alrivio.message.match.ChatMatchIntentSelectFragment
import com.lanlatix.alrivio.message.sessiondetail.SessionDetailActivity

internal class RouterInit_module_message : IRouterInit {
    /**
     * Keys and classes are named differently here: "/session_list" opens SessionDetailActivity and
     * "/chat_match/intent_select_dialog" opens ChatMatchIntentSelectFragment. Go by the key when
     * wiring a caller.
     */
    override val routes = hashMapOf(
        "/message" to MessageActivity::class.java,
        "/fragment_message" to MessageFragment::class.java,
        "/activity_reward" to ActivityRewardActivity::class.java,
        "/session_list" to SessionDetailActivity::class.java,
        "/chat_ai_session_list" to ChatAISessionDetailDialog::class.java,
        "/chat_match/match" to ChatMatchActivity::class.java,
        "/chat_match/intent_select" to ChatMatchIntentSelectActivity::class.java,
        "/chat_match/half_match" to ChatMatchFragment::class.java,
        "/chat_match/intent_select_dialog" to ChatMatchIntentSelectFragment::class.java,
        "/gift_notice_message" to GiftNoticeMessageActivity::class.java,

    )
}
