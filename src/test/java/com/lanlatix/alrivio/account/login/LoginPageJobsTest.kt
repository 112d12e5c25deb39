/*
 * Opens the login page the way the app does, by routing /login and building the started intent,
 * then checks what the page starts on its own or on a button click. openLogin must be called for
 * each page, since it also initialises Firebase and idles the looper after setup.
 */
package com.lanlatix.alrivio.account.login

import android.Manifest
import android.os.Looper
import android.view.ViewGroup
import account.viewbinding.LoginBinding
import com.facebook.FacebookActivity
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.StartApp
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LoginPageJobsTest {

    /** The login page as LoginManager.logout / the splash open it. */
    private fun openLogin(): ActivityController<LoginActivity> {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Routing /login on the application records a start. Building the page from that recorded
        // intent gives it the same extras the app would pass.
        Router.open(app, "/login").start()
        val controller = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    @Test
    fun `the first login page asks for the notification permission, later ones do not`() {
        // Only the first open resets the flag. The second open relies on the page itself having
        // recorded that it asked.
        AppPref.askedNotificationPermission = false // a fresh install
        val first = openLogin()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS),
            shadowOf(first.get()).lastRequestedPermission.requestedPermissions.toList())
        first.destroy()
        val second = openLogin()
        // No request at all on the second page: the permission is asked once per install, not once
        // per page.
        assertNull(shadowOf(second.get()).lastRequestedPermission)
        second.destroy()
    }

    @Test
    fun `the Google button hands over to Google's sign-in page`() {
        val login = openLogin()
        val binding = LoginBinding.bind(login.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        binding.googleLoginBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity started for result into class names, so the assertion holds
        // wherever the Google page falls in the order.
        val started = generateSequence { shadowOf(login.get()).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        assertTrue(SignInHubActivity::class.java.name in started)
        // Closing the page stops the Google sign-in countdown its view model started.
        login.destroy()
    }

    @Test
    fun `the Facebook button hands over to Facebook's login page`() {
        // The providers are created before the page opens, here only, for the Facebook login it
        // hands over to.
        StartApp.createProviders()
        val login = openLogin()
        LoginBinding.bind(login.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)).fbLoginBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val started = generateSequence { shadowOf(login.get()).nextStartedActivityForResult }.map { it.intent.component?.className }.toList()
        // On failure the message lists every page that was started.
        assertTrue(started.toString(), FacebookActivity::class.java.name in started)
        login.destroy()
    }
}
