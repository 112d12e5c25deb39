package com.lanlatix.alrivio.setting

import android.os.Looper
import android.view.ViewGroup
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import setting.binding.SettingBinding

@RunWith(RobolectricTestRunner::class)
class SettingRouteTest {
    @Test
    fun `the me tab's settings entry opens the settings page with its rows`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As MeFragment opens it.
        Router.open(app, "/setting").navigate()
        val activity = Robolectric.buildActivity(SettingActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = SettingBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val rows = (0 until binding.othersGroupListView.childCount).map { binding.othersGroupListView.getChildAt(it) }
            .flatMap { if (it is ViewGroup && it !is QMUICommonListItemView) (0 until it.childCount).map(it::getChildAt) else listOf(it) }
            .filterIsInstance<QMUICommonListItemView>()
        // Clear cache, policy, version, upload log, sign out; the version row shows the app's version.
        assertEquals(5, rows.size)
        assertEquals(AppInfo.getVersionName(), rows[2].detailText.toString())
    }
}
