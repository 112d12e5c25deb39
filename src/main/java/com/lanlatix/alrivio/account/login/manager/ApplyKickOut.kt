/*
 * Handles a kick notification for the signed-in user. Notices for any other uid, or ones that
 * arrive while a kick is already running, are ignored. Otherwise it records a kick-out stat event
 * and logs out with logout(false). If the login screen is not already open, it then opens it with
 * the kick code and the earlier login type.
 */
package com.lanlatix.alrivio.account.login.manager

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.stat.AccountLogoutStatEvent
import com.lanlatix.alrivio.module.account.AccountLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import model.KickNotify

internal fun LoginManager.applyKickOut(notify: KickNotify) {
    if (notify.uid == AccountModule.getUid()) {
        // 是被踢用户
        if (kickingOut) {
            return
        }
        // This is read before logout(false) runs, so the login screen gets the type that was in
        // use at kick time.
        val loginType = AccountLocalService.loginType
        
        kickingOut = true
        
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.KICK_OUT).apply {
            kickUid.set(AccountModule.getUid())
            kickFromUid.set(notify.fromUid)
        }.send()
        
        logout(false)
        
        // On the login screen already (a silent kick), it stops here, after logout, without opening it again.
        if (isOnLoginScreen()) {
            kickingOut = false
            return
        }
        
        // NEW_TASK is needed to start an activity from the application context. CLEAR_TASK empties
        // the current back stack.
        Router.build(AppUtil.getContext(), "/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withLong("key_kick_out_reason", notify.code)
            .withString("key_kick_out_login_type", loginType)
            .navigate()
    }
}
