package com.lanlatix.alrivio.module.profile

import com.lanlatix.alrivio.testService
import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.TextView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.view.UserIdCopyDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.profile.report.SelectReportReasonFragment
import com.lanlatix.alrivio.profile.userprofile.UserProfileActivity
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.router.Router
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import profile.binding.UserProfileBinding
import java.time.Duration

/** Another user's profile page: its more-menu (report, block) and the tap on the user's ID (copy). */
@RunWith(RobolectricTestRunner::class)
class ProfileMenuAndIdCopyTest {
    private val inert = ProfileModule.createService()

    @After
    fun restore() {
        ProfileModule.testService = inert
    }

    private fun openProfile(): Pair<UserProfileActivity, UserProfileBinding> {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The viewed user is in the profile cache (the page shows it before the server answers).
        val user = UserInfo(uid = 2002L, shortId = 88123L, name = "Omar")
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
            override fun getUserInfo(uid: Long): UserInfo? = user.takeIf { it.uid == uid }
        }
        Router.navigate(app, "/userProfile").putExtra("extra_uid", user.uid).start()
        val activity = Robolectric.buildActivity(UserProfileActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The page's click guard counts from the clock's start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        return activity to UserProfileBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    }

    /** The more button lists report and block; report opens the report sheet for this user. */
    @Test
    fun `the profile more menu offers report and block, report opens the report sheet`() {
        val (activity, binding) = openProfile()
        binding.commonTopBar.rightView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.supportFragmentManager.findFragmentByTag("ProfileMoreActionDialog") as CommonTextActionDialog
        val report = menu.requireView().findViewById<TextView>(R.id.key_profile_report)
        assertEquals(activity.getString(R.string.profile_report), report.text.toString())
        assertEquals(activity.getString(R.string.profile_add_to_black_list),
            menu.requireView().findViewById<TextView>(R.id.key_profile_add_blacklist).text.toString())

        report.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<SelectReportReasonFragment>().single()
        assertEquals(2002L, sheet.requireArguments().getLong("extra_uid"))
    }

    /** Tapping the user's ID opens the copy dialog, offering only the ID the user has; its copy button puts the ID on the clipboard. */
    @Test
    fun `tapping the ID opens the copy dialog, which copies the ID`() {
        val (activity, binding) = openProfile()
        binding.headerLayout.userIdView.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<UserIdCopyDialog>().single()
        assertEquals("88123", dialog.requireView().findViewById<TextView>(R.id.raw_id).text.toString())
        // The user has no custom or styled ID: only the short ID's copy button shows.
        assertEquals(listOf(true, false, false), listOf(R.id.btn_copy_raw_id, R.id.btn_copy_custom_id, R.id.btn_copy_s_id).map { dialog.requireView().findViewById<android.view.View>(it).isShown })

        dialog.requireView().findViewById<android.view.View>(R.id.btn_copy_raw_id).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("88123", clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}
