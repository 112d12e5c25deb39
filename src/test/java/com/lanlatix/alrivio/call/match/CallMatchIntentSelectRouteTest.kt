package com.lanlatix.alrivio.call.match

import android.os.Looper
import android.view.ViewGroup
import alrivio.call.ui.ActivityCallMatchIntentSelectBinding
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.profile.data.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService

@RunWith(RobolectricTestRunner::class)
class CallMatchIntentSelectRouteTest {

    @Test
    fun `the voice match entry keeps the chosen gender and starts a free match`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the popular room list's voice match entry opens it (through the enter-game interceptor).
        assertTrue(Router.build(host, "/call/match/intent_select").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CallMatchIntentSelectActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(CallMatchIntentSelectActivity::class.java, intent).setup().get()
        val binding = ActivityCallMatchIntentSelectBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        binding.contentLayout.femaleIcon.performClick()
        binding.contentLayout.matchBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val matching = shadowOf(page).nextStartedActivity
        assertEquals(CallMatchActivity::class.java.name, matching.component?.className)
        assertEquals(false, matching.getBooleanExtra("extra_paid_match", true))
        assertEquals(Gender.FEMALE.gender, CallMatchLocalService.selectGender)
        assertTrue(page.isFinishing)
    }
}
