package com.lanlatix.alrivio.account.login.manager

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.account.stat.AccountLogoutStatEvent
import com.lanlatix.alrivio.module.account.AccountLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import model.KickNotify

/**
 * Handles a kick notice; notices for any other uid are ignored.
 */
internal fun LoginManager.applyKickOut(notify: KickNotify) {
    if (notify.uid == AccountModule.uid) {
        // 是被踢用户
        if (isKickInProgress()) {
            return
        }
        // Read before logout, so the login screen gets the login type in effect when the kick
        // arrived.
        val loginType = AccountLocalService.loginType
        
        setKickInProgress(true)
        
        AccountLogoutStatEvent(AccountLogoutStatEvent.Action.KICK_OUT).apply {
            kickUid.set(AccountModule.uid)
            kickFromUid.set(notify.fromUid)
        }.send()
        
        logout(isLocal = false)
        
        // A silent kick stops here, after logout, without opening the login screen.
        if (isSilentKick()) {
            setKickInProgress(false)
            return
        }
        
        // NEW_TASK is needed to start an activity from the application context; CLEAR_TASK drops
        // the old back stack.
        Router.build(AppUtil.getContext(), "/login")
            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .withLong("key_kick_out_reason", notify.fromUid)
            .withString("key_kick_out_login_type", loginType)
            .navigate()
        // The flag is cleared on both exit paths so that the next kick notice is handled.
        setKickInProgress(false)
    }
}
