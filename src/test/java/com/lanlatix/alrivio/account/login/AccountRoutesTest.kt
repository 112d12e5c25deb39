/*
 * Robolectric tests that drive the account pages through their routes and the account push
 * listeners, then check which page starts or which dialog shows. Route tests hand a path, the page
 * class it should resolve to and an optional extras block to JobRoutes.open. Push tests take the
 * private UriSubscriber fields of the shared loginManager and banManager by reflection. They call
 * filter and then onReceive, idle the main looper, and read the next started intent or the page's
 * CommonDialog. Those managers keep their state across tests, so the kickingOut and refreshing
 * flags are cleared by hand before a test relies on them.
 */
package com.lanlatix.alrivio.account.login

import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.JobRoutes.open
import com.lanlatix.alrivio.account.login.activity.SelectLoginAccountActivity
import com.lanlatix.alrivio.account.login.email.EmailActivity
import com.lanlatix.alrivio.account.login.email.EmailBindActivity
import com.lanlatix.alrivio.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.alrivio.account.login.email.EmailLoginActivity
import com.lanlatix.alrivio.account.login.email.EmailUnbindActivity
import com.lanlatix.alrivio.account.login.password.ChangePasswordActivity
import com.lanlatix.alrivio.account.login.password.SetPasswordActivity
import com.lanlatix.alrivio.account.login.phone.BindPhoneNumberActivity
import com.lanlatix.alrivio.account.login.phone.PhoneLoginActivity
import com.lanlatix.alrivio.account.login.verifycode.VerifyCodeActivity
import com.lanlatix.alrivio.account.setting.AccountSettingActivity
import android.os.Looper
import android.view.View
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanlatix.alrivio.setting.SettingActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import org.junit.Assert.assertEquals
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.module.account.data.UserKickReason
import com.lanlatix.frame.network.UriSubscriber
import model.KickNotify
import org.robolectric.Robolectric
import com.lanlatix.alrivio.account.ban.BanManager
import com.lanlatix.alrivio.account.ban.banManager
import account.model.BlockAccountNotify
import account.model.BlockFunctionNotify
import android.widget.TextView
import com.google.gson.Gson
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.alrivio.setting.feedback.FeedbackActivity
import org.junit.Test
import java.util.concurrent.atomic.AtomicBoolean
import com.lanlatix.alrivio.module.account.AccountLocalService
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.account.constant.AccountFBSelectUserError
import com.lanlatix.alrivio.account.login.data.FBAccountListData
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.runBlocking
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The account screens that the login, phone, email and settings pages open by route. */
@RunWith(RobolectricTestRunner::class)
class AccountRoutesTest {

    @Test
    fun `a facebook login with several accounts opens the account picker`() {
        // Opens the picker with an empty list under extra_user_info_list, so the page has no
        // account to show.
        open("/select_user", SelectLoginAccountActivity::class.java) {
            withParcelableArrayList("extra_user_info_list", ArrayList<android.os.Parcelable>())
        }
    }

    /** The picker lists each linked account; picking one selects it for confirm. */
    @Test
    fun `the account picker lists the accounts and a pick selects one`() {
        // Two accounts with tids 1 and 2. The second has its third constructor argument set to
        // true, which is the isLastUsedAccount flag read at the end of this file.
        val page = open("/select_user", SelectLoginAccountActivity::class.java) {
            withParcelableArrayList("extra_user_info_list", arrayListOf<android.os.Parcelable>(
                FBAccountListData(1, UserInfo(uid = 11), false), FBAccountListData(2, UserInfo(uid = 12), true)))
        }
        // The page's binding is reached directly, so renaming rvAccount in the layout breaks this
        // test at compile time.
        val list = page.binding.rvAccount
        // The list's differ commits on its own thread.
        repeat(50) { if (list.adapter!!.itemCount < 2) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) } }
        // The loop above idles at most 50 times with 20 ms sleeps, about one second, and stops
        // waiting once two rows exist. A slower differ makes this assertion fail.
        assertEquals(2, list.adapter!!.itemCount)
        // Before any pick the selection is -1 and confirm is disabled, so the page cannot be
        // confirmed with nothing chosen.
        assertEquals(-1, page.getSelectedPosition())
        assertEquals(false, page.binding.btnConfirm.isEnabled)
        // Both accounts stand side by side in the one row: the second is there to pick.
        list.getChildAt(1).performClick()
        // The click on child 1 moves the selection from -1 to 1 and enables confirm.
        assertEquals(1, page.getSelectedPosition())
        assertEquals(true, page.binding.btnConfirm.isEnabled)
    }

    @Test
    fun `the phone page's password login opens with the number`() {
        // The country code and number travel as the string extras key_country_code and key_phone.
        // The next two routes reuse the same keys.
        open("/account/phone/login", PhoneLoginActivity::class.java) {
            withString("key_country_code", "49").withString("key_phone", "15112345678")
        }
    }

    @Test
    fun `the phone page's sms login opens the code page`() {
        // The same two extras open the code page instead of the password login.
        open("/account/phone/verify_code", VerifyCodeActivity::class.java) {
            withString("key_country_code", "49").withString("key_phone", "15112345678")
        }
    }

    @Test
    fun `the code page opens the set-password page`() {
        // Adds the code entered on the code page as key_verify_code, a third string extra.
        open("/account/phone/set_password", SetPasswordActivity::class.java) {
            withString("key_country_code", "49").withString("key_phone", "15112345678").withString("key_verify_code", "1234")
        }
    }

    @Test
    fun `account security opens the change-password page`() {
        open("/account/phone/change_password", ChangePasswordActivity::class.java)
    }

    @Test
    fun `account security opens the bind-phone page`() {
        open("/account/phone/bind", BindPhoneNumberActivity::class.java)
    }

    @Test
    fun `the login way opens the email login`() {
        open("/account/email/login", EmailLoginActivity::class.java)
    }

    @Test
    fun `the login page opens the google email code login`() {
        open("/account/email/google/login", EmailGoogleLoginActivity::class.java)
    }

    @Test
    fun `the email bind page opens the email steps`() {
        // EmailActivity is opened with the int extra email_fragment_type set to 1.
        open("/account/email/type", EmailActivity::class.java) { withInt("email_fragment_type", 1) }
    }

    @Test
    fun `settings open the account binding overview`() {
        open("/account/email/binding", EmailBindActivity::class.java)
    }

    @Test
    fun `the binding overview opens the email unbind page`() {
        open("/account/email/unbind", EmailUnbindActivity::class.java)
    }

    @Test
    fun `the binding overview opens account security`() {
        open("/account_setting", AccountSettingActivity::class.java)
    }

    @Test
    fun `settings' sign out, confirmed, goes back to the login page`() {
        // The settings page is reached by its route, so the returned activity is the one whose
        // fragment manager is searched below.
        val settings = open("/setting", SettingActivity::class.java)
        // Calls the click handler directly with the page and its decor view, in place of a touch
        // on a sign-out button.
        SettingActivity.onSignOutClick(settings, settings.window.decorView)
        // Idling lets the confirm dialog's fragment transaction commit; single() then fails if no
        // CommonDialog or more than one is attached.
        shadowOf(Looper.getMainLooper()).idle()
        val confirm = settings.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The application shadow records activity starts in order, so this is the first start
        // since the confirm click.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
    }

    @Test
    fun `a login on another device sends this one to the login page, which tells why and how it was signed in`() {
        val app = RuntimeEnvironment.getApplication()
        JobRoutes.host()
        kickingOut(false)
        // The login type stored here is what the kick-out intent must carry back under
        // key_kick_out_login_type.
        AccountLocalService.loginType = ThirdType.PHONE.value
        @Suppress("UNCHECKED_CAST")
        val subscriber = LoginManager::class.java.getDeclaredField("kickNotifyListener")
            .apply { isAccessible = true }.get(loginManager) as UriSubscriber<KickNotify>
        // The push carries this device's uid and the multipoint-login reason, the case the kick
        // listener must accept.
        val push = KickNotify(uid = AccountModule.getUid(), code = UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value)
        // filter is checked first and onReceive called only afterwards, the order a delivered push
        // goes through.
        assertEquals(true, subscriber.filter(push))
        subscriber.onReceive(push)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        assertEquals(ThirdType.PHONE.value, intent.getStringExtra("key_kick_out_login_type"))
        // The login page is built from the very intent the kick started, so its tip is driven by
        // that intent's extras. The title is compared as literal text.
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = login.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        assertEquals("Kick off Phone Phone", tip.requireView().findViewById<TextView>(com.lanlatix.frame.commonui.R.id.tv_title).text.toString())
        // Cleared again so the kick-out flag this test set does not reach later tests that share
        // loginManager.
        kickingOut(false)
    }

    /** Each request answered 501 (token expired) asks for a kick-out; only the first opens the login page. */
    @Test
    fun `requests answered 501 one after another open one login page`() {
        val app = RuntimeEnvironment.getApplication()
        JobRoutes.host()
        kickingOut(false)
        // With an empty refresh token the expiry cannot be renewed and must end in a kick-out.
        AppPref.refreshToken = "" // no session to renew
        // A refresh that an earlier test left waiting for its main looper would still hold the one-refresh flag.
        (LoginManager::class.java.getDeclaredField("refreshing").apply { isAccessible = true }.get(loginManager) as AtomicBoolean).set(false)
        // Drains every start left by earlier tests, so the count below sees only this test's
        // starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // Three expiries arrive back to back, as three failing requests would report them.
        repeat(3) { AccountModule.onTokenExpired() }
        // 250 rounds of idle plus 20 ms sleep give roughly five seconds for all three kick-out
        // requests to settle.
        repeat(250) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        // Counts only LoginActivity starts; any other started page is ignored.
        val logins = generateSequence { shadowOf(app).nextStartedActivity }.count { it.component?.className == LoginActivity::class.java.name }
        // The flag is cleared before the assertion, so a failing count still leaves loginManager
        // clear for the next test.
        kickingOut(false)
        assertEquals(1, logins)
    }

    /** The kick-out flag of the app's LoginManager (set from a kick-out until the next login). */
    private fun kickingOut(value: Boolean) =
        LoginManager::class.java.getDeclaredField("kickingOut").apply { isAccessible = true }.setBoolean(loginManager, value)

    /** The server's account ban (BG_BLOCK_ACCOUNT_NOTIFY) signs out to the login page, whose tip's button opens an appeal. */
    @Test
    fun `an account ban shows its tip, whose button opens an account appeal`() {
        val app = RuntimeEnvironment.getApplication()
        JobRoutes.host()
        @Suppress("UNCHECKED_CAST")
        val subscriber = BanManager::class.java.getDeclaredField("accountBlockListener")
            .apply { isAccessible = true }.get(banManager) as UriSubscriber<BlockAccountNotify>
        // Gson builds the notify from JSON with this device's uid, so the filter below should
        // accept it.
        val push = Gson().fromJson("""{"uid":${AccountModule.getUid()},"content":"Banned for spam"}""", BlockAccountNotify::class.java)
        assertEquals(true, subscriber.filter(push))
        subscriber.onReceive(push)
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component?.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val tip = login.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        assertEquals("Banned for spam", tip.requireView().findViewById<TextView>(com.lanlatix.frame.commonui.R.id.tv_title).text.toString())
        // The confirm button on the tip starts the appeal from the login page itself, hence
        // shadowOf(login) and not the application.
        tip.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tv_confirm)!!.performClick()
        val appeal = shadowOf(login).nextStartedActivity
        // Class name and feedback type are compared as one pair; getIntExtra gives -1 when the
        // extra is missing, which cannot match.
        assertEquals(FeedbackActivity::class.java.name to FeedBackIssueType.ACCOUNT_APPEAL.value,
            appeal.component?.className to appeal.getIntExtra("extra_feedback_type", -1))
    }

    /** A function ban (BG_BLOCK_FUNCTION_NOTIFY) keeps the user signed in and tells why on the current page. */
    @Test
    fun `a function ban shows its tip on the current page`() {
        // The host page returned here is where the function-ban tip must attach, since no page is
        // started.
        val host = JobRoutes.host()
        @Suppress("UNCHECKED_CAST")
        val subscriber = BanManager::class.java.getDeclaredField("functionBlockListener")
            .apply { isAccessible = true }.get(banManager) as UriSubscriber<BlockFunctionNotify>
        val push = Gson().fromJson("""{"uid":${AccountModule.getUid()},"content":"Chat is off for 1 day"}""", BlockFunctionNotify::class.java)
        assertEquals(true, subscriber.filter(push))
        subscriber.onReceive(push)
        shadowOf(Looper.getMainLooper()).idle()
        val tip = host.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        assertEquals("Chat is off for 1 day", tip.requireView().findViewById<TextView>(com.lanlatix.frame.commonui.R.id.tv_title).text.toString())
        // No started activity at all: the user stays on the current page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    /** A kick notify of another reason, and ban notifies addressed to another user, are let through to nothing. */
    @Test
    fun `kick notifies of other reasons and bans of other users are not for this device`() {
        @Suppress("UNCHECKED_CAST")
        fun <T> listener(owner: Any, name: String) = owner.javaClass.getDeclaredField(name)
            .apply { isAccessible = true }.get(owner) as UriSubscriber<T>
        // Adding 1 to this device's uid gives a uid that differs from it, so both ban notifies
        // address someone else.
        val other = AccountModule.getUid() + 1
        // The uid matches but the reason is REASON_LOCAL_KICK_BLOCK, so only the reason makes
        // filter reject it. onReceive is never called in this test.
        assertEquals(false, listener<KickNotify>(loginManager, "kickNotifyListener")
            .filter(KickNotify(uid = AccountModule.getUid(), code = UserKickReason.REASON_LOCAL_KICK_BLOCK.value)))
        assertEquals(false, listener<BlockAccountNotify>(banManager, "accountBlockListener")
            .filter(Gson().fromJson("""{"uid":$other,"content":"x"}""", BlockAccountNotify::class.java)))
        assertEquals(false, listener<BlockFunctionNotify>(banManager, "functionBlockListener")
            .filter(Gson().fromJson("""{"uid":$other,"content":"x"}""", BlockFunctionNotify::class.java)))
    }

    /** A kick that comes while the login page shows signs out there and opens no second login page. */
    @Test
    fun `a kick on the login page opens no second login page`() {
        JobRoutes.host()
        // The login page is built and shown first, so the kick arrives while it is open.
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val app = RuntimeEnvironment.getApplication()
        // Drains the starts the login page made while setting up, so a later start can only come
        // from the kick.
        while (shadowOf(app).nextStartedActivity != null) Unit // what the login page itself started
        kickingOut(false)
        @Suppress("UNCHECKED_CAST")
        val subscriber = LoginManager::class.java.getDeclaredField("kickNotifyListener")
            .apply { isAccessible = true }.get(loginManager) as UriSubscriber<KickNotify>
        // onReceive is called without filter, so the push is handled even though no check ran
        // first.
        subscriber.onReceive(KickNotify(uid = AccountModule.getUid(), code = UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value))
        shadowOf(Looper.getMainLooper()).idle()
        kickingOut(false)
        // Nothing was started: the open login page handles the kick and no second one opens.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    /** A Facebook token linked to several accounts signs in none: the choice page opens, the latest used marked. */
    @Test
    fun `a facebook token linked to several accounts opens the account choice and signs in none`() {
        val host = JobRoutes.host()
        // The local server answers only the associate-account path, with three linked accounts
        // whose latestLoginTs values are 5, 9 and 9.
        val server = LocalApiServer().serve("/account/get_third_associate_account", """{"code":0,"data":{"name":"Ali","email":"ali@example.com",
            "thirdAccountList":[{"tid":1,"userInfo":{"uid":11},"latestLoginTs":5},{"tid":2,"userInfo":{"uid":12},"latestLoginTs":9},
            {"tid":3,"userInfo":{"uid":13},"latestLoginTs":9}]}}""").install()
        // The finally block closes the server even if the login throws, so no later test finds it
        // installed.
        val result = try {
            // A fresh LoginManager is used, not the shared loginManager, so the login's outcome
            // here does not touch that shared state.
            runBlocking { LoginManager().loginWithThirdParty(ThirdType.FB, "fb-token", null) }
        } finally {
            server.close()
        }
        assertEquals(true, (result as Resource.Failure).error is AccountFBSelectUserError)
        // Only the associate-account path was asked, so no sign-in request followed: the
        // several-accounts case stops before signing anyone in.
        assertEquals(listOf("/account/get_third_associate_account"), server.asked.toList())
        val choice = shadowOf(host).nextStartedActivity
        assertEquals(SelectLoginAccountActivity::class.java.name, choice.component?.className)
        val accounts = choice.getParcelableArrayListExtra<FBAccountListData>("extra_user_info_list")!!
        // Worked case: the newest timestamp is 9, held by tids 2 and 3, so both are marked as last
        // used, while tid 1 with 5 is not.
        assertEquals(listOf(1L to false, 2L to true, 3L to true), accounts.map { it.tid to it.isLastUsedAccount })
        // The Facebook token is handed on so the choice page can sign in the picked account with
        // it.
        assertEquals("fb-token", choice.getStringExtra("extra_facebook_token"))
    }
}
