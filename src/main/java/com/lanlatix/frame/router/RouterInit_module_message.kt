package com.lanlatix.frame.router

import com.lanlatix.alrivio.message.MessageActivity
import com.lanlatix.alrivio.message.MessageFragment
import com.lanlatix.alrivio.message.activity.ActivityRewardActivity

/**
 * Chat matching has both activity and fragment routes: "/chat_match/match" and
 * "/chat_match/half_match".
 * Routes of screens still pending join this table as they build: "/session_list" (SessionDetailActivity),
 * "/gift_notice_message" (GiftNoticeMessageActivity), "/chat_match/match" (ChatMatchActivity), "/chat_match/intent_select"
 * (ChatMatchIntentSelectActivity), "/chat_match/half_match" (ChatMatchFragment), "/chat_match/intent_select_dialog"
 * (ChatMatchIntentSelectFragment), "/chat_ai_session_list" (ChatAISessionDetailDialog).
 */
internal class RouterInit_module_message : IRouterInit {
    /**
     * Key names need not match class names: "/session_list" resolves to SessionDetailActivity and
     * "/chat_ai_session_list" to ChatAISessionDetailDialog. Keys are used verbatim, so keep them
     * unchanged when renaming classes.
     */
    override val routes = hashMapOf(
        "/message" to MessageActivity::class.java,
        "/fragment_message" to MessageFragment::class.java,
        "/activity_reward" to ActivityRewardActivity::class.java,

    )
}
