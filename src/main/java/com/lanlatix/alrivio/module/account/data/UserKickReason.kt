package com.lanlatix.alrivio.module.account.data

/**
 * Why the user is sent back to the login screen. value travels as the login screen's kick reason;
 * the server's code for a login on another device comes in KickNotify.code, the local reasons are
 * negative so they never meet a server code.
 */
enum class UserKickReason(val value: Long) {
    REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN(1L),
    REASON_LOCAL_KICK_BLOCK(-1L),
    REASON_LOCAL_KICK_TOKEN_EXPIRE(-2L);

    companion object {
        fun from(code: Long): UserKickReason = values().first { it.value == code }
    }
}
