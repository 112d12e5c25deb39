/*
 * Builds the login page as a fresh start shows it and checks the Facebook, Google, phone and email
 * buttons. Each one must be shown, take up space on screen and not overlap any other.
 */
package com.lanlatix.alrivio.account.login

import android.graphics.Rect
import android.os.Looper
import android.view.ViewGroup
import account.viewbinding.LoginBinding
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The login page's layout as a new user meets it. */
@RunWith(RobolectricTestRunner::class)
class LoginLayoutTest {

    @Test
    fun `the Facebook, Google, phone and email ways show, each with a size and none over another`() {
        // Firebase is initialised on the test application before the login page is built, as in
        // the other login-page tests.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's layout root is the first child of the content frame, and binding it gives
        // typed access to the four buttons.
        val binding = LoginBinding.bind(login.get().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))
        val ways = listOf(binding.fbLoginBtn, binding.googleLoginBtn,
            binding.layoutLoginWay.phoneLogin, binding.layoutLoginWay.emailLoginIcon)
        // isShown needs the view and all its ancestors visible; getGlobalVisibleRect fills the
        // rect and returns false if no part is on screen.
        val boxes = ways.map { way -> Rect().also { assertTrue(way.isShown && way.getGlobalVisibleRect(it)) } }
        boxes.forEach { assertFalse(it.isEmpty) }
        // Checks each pair once: four buttons give six pairs. Rect.intersects ignores rects that
        // only share an edge, so buttons that touch still pass.
        for (i in boxes.indices) for (j in i + 1 until boxes.size) assertFalse(Rect.intersects(boxes[i], boxes[j]))
        login.destroy()
    }
}
