/*
 * Robolectric tests of the registration profile activity: which step fragment it shows as its view
 * model moves on, how the gender step's check marks and finish button react to a tap, and a
 * reminder notification that is posted when the activity stops with registration unfinished and
 * cancelled when it comes back. Each test initializes Firebase itself before building the
 * activity.
 */
package com.lanlatix.alrivio.account.register

import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import org.robolectric.RuntimeEnvironment
import com.lanlatix.alrivio.commonui.widget.wheel.WheelBirthdayPickerDialogFragment
import factory.LoginViewModelFactory
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import android.app.NotificationManager
import com.lanlatix.frame.storage.sp.AppPref
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import register.RegisterProfileViewModel

@RunWith(RobolectricTestRunner::class)
class RegisterProfileActivityTest {

    @Test
    fun eachStepShowsItsFragmentAndTheBirthdayStepHoldsThePicker() {
        // The fragments log to Crashlytics on resume; the platform's FirebaseInitProvider is not run here.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // setup() takes the activity through create, start and resume, so the first step's
        // fragment can be found at once under the tag GENDER.
        val activity = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
        val fragments = activity.supportFragmentManager
        assertTrue(fragments.findFragmentByTag("GENDER") is GenderSelectFragment)

        // Asked with the activity as owner, the provider hands back the instance already kept in
        // the activity's store under this class, so toNextStep moves the activity's own step;
        // idling the main looper then runs the work that the step change posted.
        ViewModelProvider(activity, LoginViewModelFactory())[RegisterProfileViewModel::class.java].toNextStep()
        shadowOf(Looper.getMainLooper()).idle()

        val birthday = fragments.findFragmentByTag("BIRTHDAY")
        assertTrue(birthday is BirthdayRegisterFragment)
        // The wheel picker is looked up in the birthday fragment's child manager, not in the
        // activity's.
        assertTrue(birthday!!.childFragmentManager.findFragmentByTag("BirthdaySelectFragment") is WheelBirthdayPickerDialogFragment)
    }

    /** The gender step: nothing is chosen at first; a tap on male checks male only and turns finish on. */
    @Test
    fun aTapOnMaleChoosesMale() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val page = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
        // Looks views up by the resource name of their id in the app's package, at run time.
        fun view(name: String) = page.findViewById<android.view.View>(page.resources.getIdentifier(name, "id", page.packageName))
        // isShown is true only when the view and every ancestor are visible, so this checks that
        // both check marks are hidden on screen before any tap.
        assertTrue(!view("male_checked_iv").isShown && !view("female_checked_iv").isShown && !view("finish_btn").isEnabled)
        view("male_click_area").performClick()
        assertTrue(view("male_checked_iv").isShown && !view("female_checked_iv").isShown && view("finish_btn").isEnabled)
    }

    /** Leaving the registration before the gender is saved leaves its reminder; coming back takes it away. */
    @Test
    fun leavingTheRegistrationUnfinishedLeavesAReminderThatComingBackTakesAway() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The new-user flag is set before the activity is built, so the activity starts in the
        // state in which this test expects a reminder.
        AppPref.setIsRegisterNewUser(true)
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java))
        val page = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup()
        // Pausing and then stopping the same controller is how leaving the page reaches the
        // activity; the reminder is then looked up by its notification id.
        page.pause().stop()
        assertNotNull(notifications.getNotification(1003))
        // Restart and resume on that controller bring the activity back, after which the same id
        // must hold no notification.
        page.restart().resume()
        assertNull(notifications.getNotification(1003))
    }
}
