/*
 * Opens the feedback page from its "/feedback" route and checks the length rule on the problem
 * description. The complete button stays disabled for "four" (four characters) and becomes enabled
 * for "five!" (exactly five). The activity is built from the intent the router started, and the
 * binding is taken from the first child of the content view, which is the page's root layout.
 */
package com.lanlatix.alrivio.setting

import android.os.Looper
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.setting.feedback.FeedbackActivity
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setting.binding.FeedbackBinding

@RunWith(RobolectricTestRunner::class)
class FeedbackRouteTest {
    @Test
    fun `the feedback page opens from its route and submits only a description of five characters or more`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As the login page and the Me tab open it.
        Router.open(app, "/feedback").navigate()
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FeedbackBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.etProblemDesc.setText("four")
        assertFalse(binding.btnComplete.isEnabled)
        binding.etProblemDesc.setText("five!")
        assertTrue(binding.btnComplete.isEnabled)
    }
}
