package com.lanlatix.alrivio.account.login

import android.content.Intent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.profile.data.Gender
import com.lanlatix.frame.storage.sp.AppPref

/**
 * Base of the login screens. Knows where the login was started from (for the stat events) and
 * what follows a login the server accepted: a user who has not set a gender yet registers
 * (/account/register: gender, birthday, recommended users), everyone else goes home (/main).
 */
open class BaseLoginActivity : BaseActivity() {

    /** LOGIN when this device has logged in before, else REGISTER (read when asked). */
    val loginSource: AccountLoginStatEvent.Source
        get() = if (AppPref.hasLoggedIn()) AccountLoginStatEvent.Source.LOGIN else AccountLoginStatEvent.Source.REGISTER

    /** The uid a kick or push named when it opened the login screen; 0 when none. */
    var loginUid: Long = 0L

    /**
     * The session of [result] is saved by LoginManager already (which told the login listeners),
     * and the server login with its [type] and [source] reported by the view model. Opens
     * registration or home as a new task, so back does not return to the login screens.
     */
    fun handleLoginResult(result: LoginResult, type: ThirdType, source: EventAction) {
        val path = if (result.userInfo.gender == Gender.NO_INIT.gender) "/account/register" else "/main"
        // A user still to register (its reminder reads this; the gender step clears it).
        if (path == "/account/register") AppPref.setIsRegisterNewUser(true)
        Router.build(this, path)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .start()
        finish()
    }
}
