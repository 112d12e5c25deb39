/*
 * Opens settings pages, the settings sheets and the share sheet by route, and checks that the
 * expected activity or dialog appears. The delete-account test also watches its server call and
 * the page that follows. The JobRoutes helpers open and show take a route, the expected class and,
 * where needed, a Bundle of extras, and open returns the page so a test can click into it. Tests
 * that swap in a LoginManager field or add to an activity's private list restore or drop that
 * state in the same test.
 */
package com.lanlatix.alrivio.setting

import android.os.Bundle
import android.os.Looper
import com.lanlatix.alrivio.JobRoutes.open
import com.lanlatix.alrivio.JobRoutes.show
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.setting.gameswitch.SettingGameSwitchDialog
import com.lanlatix.alrivio.setting.im.IMSettingDialog
import com.lanlatix.alrivio.setting.language.ChooseLanguageActivity
import com.lanlatix.alrivio.setting.other.SettingOtherActivity
import com.lanlatix.alrivio.setting.roomsetting.RoomSettingDialog
import com.lanlatix.alrivio.share.ui.BottomShareDialog
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertTrue
import org.junit.Assert.assertEquals
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.allViews
import com.lanlatix.alrivio.LocalApiServer
import com.lanlatix.alrivio.App
import app.account.api.AccountApi
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Settings rows and the share sheet, opened the way their callers open them. */
@RunWith(RobolectricTestRunner::class)
class SettingShareRoutesTest {

    @Test
    fun `settings open the other settings page`() {
        open("/setting_other", SettingOtherActivity::class.java)
    }

    /** The delete-account row, confirmed, has the server delete the user, then signs out to the login page. */
    @Test
    fun `deleting the account asks the server to delete the user, then opens the login page`() {
        // The local server answers only the delete call, with code 0, and records each path it is
        // asked, so the final check can require exactly one request.
        val server = LocalApiServer().serve("/user/delUser", """{"code":0}""").install()
        // The app's LoginManager made its account API once; here it is made again against the local server.
        val api = LoginManager::class.java.getDeclaredField("loginService\$delegate").apply { isAccessible = true }
        // Kept so the finally block can put the app-wide LoginManager back for the tests that run
        // after this one in the same process.
        val saved = api.get(loginManager)
        api.set(loginManager, lazyOf(App.instance.networkService.getService(AccountApi::class.java)))
        try {
            val page = open("/setting_other", SettingOtherActivity::class.java)
            (page.findViewById<ViewGroup>(android.R.id.content).allViews.first { it is QMUICommonListItemView }).performClick()
            // Runs the queued main-thread work so the confirm dialog is attached before it is
            // looked up.
            shadowOf(Looper.getMainLooper()).idle()
            // `single` fails if the click showed no CommonDialog or more than one.
            val confirm = page.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
            confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tv_confirm)!!.performClick()
            val app = RuntimeEnvironment.getApplication()
            var login: Intent? = null
            // Polls at most 100 times, idling the main looper and sleeping 20 ms each time, which
            // gives the background delete call about two seconds; once an Intent is taken from the
            // started-activity queue the check skips the remaining passes.
            repeat(100) { if (login == null) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20); login = shadowOf(app).nextStartedActivity } }
            assertEquals(listOf("/user/delUser"), server.asked.toList())
            assertEquals(LoginActivity::class.java.name, login?.component?.className)
        } finally {
            // Restored even when an assertion fails, so later tests do not reach the local server,
            // which is closed on the next line.
            api.set(loginManager, saved)
            server.close()
        }
    }

    @Test
    fun `the me tab opens the language page`() {
        open("/language", ChooseLanguageActivity::class.java)
    }

    @Test
    fun `the play centre opens the room settings sheet`() {
        // The room settings sheet is shown with room id 5 under the key extra_room_id.
        show("/setting/room_setting", RoomSettingDialog::class.java, Bundle().apply { putLong("extra_room_id", 5L) })
    }

    @Test
    fun `the settings game row opens the game switches`() {
        val settings = open("/setting", SettingActivity::class.java)
        // The server's game switch list (the row shows only when it has one).
        @Suppress("UNCHECKED_CAST")
        (SettingActivity::class.java.getDeclaredField("switchTypeList").apply { isAccessible = true }.get(settings) as ArrayList<DecorType>)
            .add(DecorType.USER_INVISIBLE_JOIN)
        // Called directly with the activity and its decor view, in place of a click on the row.
        SettingActivity.onGameSwitchClick(settings, settings.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        // Only a dialog that has been shown through to resumed passes, not one that is merely
        // added.
        assertTrue(settings.supportFragmentManager.fragments.any { it is SettingGameSwitchDialog && it.isResumed })
    }

    @Test
    fun `the settings message row opens the private message settings`() {
        val settings = open("/setting", SettingActivity::class.java)
        // The row view passed in is a fresh list item that is not on screen; only the handler's
        // result, the dialog, is checked.
        SettingActivity.onImListClick(QMUICommonListItemView(settings), settings, settings.window.decorView)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(settings.supportFragmentManager.fragments.any { it is IMSettingDialog && it.isResumed })
    }

    @Test
    fun `the share builder opens the bottom share sheet`() {
        // The share sheet gets a text and a link as its two extras.
        show("/share/bottom_share", BottomShareDialog::class.java, Bundle().apply {
            putString("extra_share_text", "Join me")
            putString("extra_share_link", "https://example.com/r/1")
        })
    }
}
