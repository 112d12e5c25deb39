/*
 * Logs in on the phone page against in-process answers from LocalApi, which replace the login and
 * backpack services through their lazy delegate fields. The login helper fills the password,
 * clicks login, waits until the page finishes and builds the home page it started. The tests then
 * check the listener calls, where the custom-id dialog appears, and what happens on an empty
 * answer. Every swapped service is put back in finally, and logout(false) ends the tests that
 * signed in.
 */
package com.lanlatix.alrivio.account.login.phone

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.account.api.AccountApi
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.manager.LoginManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.backpack.dialog.ReceiveCustomIdDialog
import com.lanlatix.alrivio.backpack.manager.BackpackManager
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.frame.base.Resource
import factory.LoginViewModelFactory
import h6.BackpackHttpService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The phone page's password login (the server's answers given in-process), and the home it opens. */
@RunWith(RobolectricTestRunner::class)
class PhoneLoginHomeTest {
    private val app = RuntimeEnvironment.getApplication()

    /** Logs in on the phone page as its user does; gives the page (closed) and the home it opened. */
    private fun login(): Pair<Activity, MainActivity> {
        FirebaseApp.initializeApp(app)
        // Replaces the Lazy behind loginService, so the page's login call gets the canned answer
        // below.
        val apiField = LoginManager::class.java.getDeclaredField("loginService\$delegate").apply { isAccessible = true }
        val original = apiField.get(loginManager)
        // LocalApi answers the phoneLogin call with this JSON, a token pair and a user, as a
        // successful server reply.
        apiField.set(loginManager, lazyOf(LocalApi.of(AccountApi::class.java, mapOf("phoneLogin" to
            """{"token":"t76","refreshToken":"r76","reason":"","expire":0,"userInfo":{"uid":76,"name":"Ann","gender":1}}"""))))
        try {
            val intent = Intent(app, PhoneLoginActivity::class.java).putExtra("key_country_code", "1").putExtra("key_phone", "2015550177")
            val page = Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
            // The password is typed into the field by id, the same way the user would enter it.
            page.findViewById<TextView>(R.id.password_edit).text = "secret1"
            page.findViewById<View>(R.id.login_button).performClick()
            // Waits until the page finishes, which it does only once the login has succeeded.
            LocalApi.idleUntil { page.isFinishing }
            // Takes the first started MainActivity and skips any other start; first throws if no
            // home page was started.
            val main = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == MainActivity::class.java.name }
            return page to Robolectric.buildActivity(MainActivity::class.java, main).setup().get()
        } finally {
            // Restored even if the login fails, so later tests use the original service.
            apiField.set(loginManager, original)
        }
    }

    /**
     * Lists the custom-id dialogs attached to a page; the cast assumes the page is a
     * FragmentActivity.
     */
    private fun receiveDialogs(a: Activity) = (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<ReceiveCustomIdDialog>()

    @Test
    fun `a password login on the phone page tells the login listeners once`() {
        var told = 0
        // Counts the calls to onCodeSent, the callback the test name calls telling the login
        // listeners.
        val counting = object : AccountVerifyListener { override fun onCodeSent() { told++ } }
        loginManager.addListener(counting)
        try {
            // Idling after the login lets a delayed listener call arrive before the count is read.
            login()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(1, told)
        } finally {
            loginManager.removeListener(counting)
            // The listener is removed and the session signed out even on failure, since
            // loginManager is shared by every test.
            loginManager.logout(false)
        }
    }

    @Test
    fun `a custom id given while signed out is offered once, on the home that the login opens`() {
        // backpackHttpService is also a lazy property, replaced through its $delegate field like
        // the login service.
        val http = BackpackManager::class.java.getDeclaredField("backpackHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(backpackManager)
        // The answer to checkGiftGoodId describes a custom id sent while the user was signed out.
        http.set(backpackManager, lazyOf(LocalApi.of(BackpackHttpService::class.java, mapOf("checkGiftGoodId" to
            """{"id":5,"goodId":201,"name":"8888","sender":"Moderator","value":604800}"""))))
        try {
            val (page, home) = login()
            // Waits until the home page shows the dialog, then checks it appears once there and
            // never on the closed login page.
            LocalApi.idleUntil { receiveDialogs(home).isNotEmpty() }
            assertEquals(1, receiveDialogs(home).size)
            assertEquals(0, receiveDialogs(page).size)
        } finally {
            http.set(backpackManager, saved)
            loginManager.logout(false)
        }
    }

    @Test
    fun `a password login answered without its login data ends in a failure on the phone page`() {
        FirebaseApp.initializeApp(app)
        val apiField = LoginManager::class.java.getDeclaredField("loginService\$delegate").apply { isAccessible = true }
        val original = apiField.get(loginManager)
        // The body "null" is a reply with no login data, the case in the test name.
        apiField.set(loginManager, lazyOf(LocalApi.of(AccountApi::class.java, mapOf("phoneLogin" to "null"))))
        try {
            val intent = Intent(app, PhoneLoginActivity::class.java).putExtra("key_country_code", "1").putExtra("key_phone", "2015550177")
            val page = Robolectric.buildActivity(PhoneLoginActivity::class.java, intent).setup().get()
            page.findViewById<TextView>(R.id.password_edit).text = "secret1"
            page.findViewById<View>(R.id.login_button).performClick()
            // ViewModelProvider returns the view model already in the page's store; the factory is
            // used only if none exists. So this is the view model the page posted its result to.
            val result = ViewModelProvider(page, LoginViewModelFactory())[LoginViewModel::class.java].passwordLoginResult
            LocalApi.idleUntil { result.value != null }
            assertTrue(result.value is Resource.Failure)
            // The page stays open on failure, so the user can try again.
            assertFalse(page.isFinishing)
        } finally {
            apiField.set(loginManager, original)
        }
    }
}
