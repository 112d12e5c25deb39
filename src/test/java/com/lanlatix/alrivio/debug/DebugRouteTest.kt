package com.lanlatix.alrivio.debug

import android.content.pm.ApplicationInfo
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import app.ui.binding.ActivityDebugBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DebugRouteTest {

    /** As the login page's debug entry opens it: turning the SVGA check on updates both SVGA rows. */
    @Test
    fun `the debug page turns the SVGA check on through its dialog`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        Router.route(app, "/debug").navigate()
        val activity = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = ActivityDebugBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("需要先开启SVGA合规检查", binding.tvSvgaCheckerResult.text.toString())

        binding.clSvgaChecker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SvgaCheckerTestDialog>().single()
        val list = (dialog.dialog as AlertDialog).listView
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(DebugPrefs.svgaCheckerEnabled)
        assertEquals("开启", binding.tvSvgaChecker.text.toString())
        assertEquals("关闭", binding.tvSvgaCheckerResult.text.toString())
    }
}
