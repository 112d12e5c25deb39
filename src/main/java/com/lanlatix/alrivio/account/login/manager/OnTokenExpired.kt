/*
 * Logs out without a local flag, then starts a kick with the token-expiry reason.
 */
package com.lanlatix.alrivio.account.login.manager

import com.lanlatix.alrivio.module.account.data.UserKickReason

fun LoginManager.onTokenExpired() {
    logout(false)
    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
}
