package com.lanlatix.alrivio.account.stat

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

/**
 * Why a session ended without the user signing out: kicked by another user, banned, logged in on
 * another device, or the token expired.
 */
class AccountLogoutStatEvent(override val action: EventAction) : StatisticsEvent("account_logout") {

    val uid = EventParam("uid")
    val kickUid = EventParam("kick_uid")
    val kickFromUid = EventParam("kick_from_uid")

    enum class Action(override val value: String) : EventAction {
        KICK_OUT("kick_out"),
        USER_BANNED("user_banned"),
        MULTI_LOGIN_EXCEPTION("multi_login_exception"),
        TOKEN_EXPIRE("token_expire")
    }
}
