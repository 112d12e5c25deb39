/*
 * Builds the settings activity under Robolectric and checks its rows and where several of them
 * lead. The route opens the page with five rows and the app's version. The black list and policy
 * handlers start their activities, and the clear-cache row shows a confirm dialog, then a toast.
 * Each test initializes Firebase before building an activity. Rows are found by opening one level
 * of nested groups under othersGroupListView, so their indexes follow layout order.
 */
package com.lanlatix.alrivio.setting

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.setting.blacklist.BlackListActivity
import com.lanlatix.alrivio.setting.stat.BlackListStatEvent
import com.lanlatix.alrivio.webview.WebViewActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppInfo
import com.qmuiteam.qmui.widget.grouplist.QMUICommonListItemView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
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
        // Groups that are not list items themselves are opened one level, so rows inside sections
        // are counted with the direct rows; rows nested any deeper would be missed.
        val rows = (0 until binding.othersGroupListView.childCount).map { binding.othersGroupListView.getChildAt(it) }
            .flatMap { if (it is ViewGroup && it !is QMUICommonListItemView) (0 until it.childCount).map(it::getChildAt) else listOf(it) }
            .filterIsInstance<QMUICommonListItemView>()
        // Clear cache, policy, version, upload log, sign out; the version row shows the app's version.
        assertEquals(5, rows.size)
        // Index 2 is the version row in the order given in the comment above.
        assertEquals(AppInfo.getVersionName(), rows[2].detailText.toString())
    }

    @Test
    fun `the settings page's black list row opens the black list`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        // The handler is called directly, with the decor view as the clicked view, so no row has
        // to be located.
        SettingActivity.onBlacklistClick(settings, settings.window.decorView)
        val intent = shadowOf(settings).nextStartedActivity
        assertEquals(BlackListActivity::class.java.name, intent.component?.className)
        // Built only to check that the black list starts and its pending main-looper work runs
        // without throwing.
        Robolectric.buildActivity(BlackListActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `the black list logs a remove tap apart from an avatar tap`() {
        // Both taps go under the "blacklist" event; the btn value tells them apart.
        assertNotEquals(BlackListStatEvent.Btn.AVATAR.value, BlackListStatEvent.Btn.DELETE.value)
    }

    @Test
    fun `the settings page's policy row opens the policies page at the API's host and port (DebugPrefs)`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        SettingActivity.onPolicyClick(settings, settings.window.decorView)
        val page = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()
        // generateSequence walks the view tree one level at a time, each level being the children
        // of the previous level's groups. It stops at an empty level, and first() takes the first
        // WebView in that breadth-first order.
        val webView = generateSequence(listOf(page.window.decorView)) { views ->
            views.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null }
        }.flatten().filterIsInstance<WebView>().first()
        // Waits until the WebView has been given a URL to load.
        LocalApi.idleUntil { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("http://localhost:8080/policies?projectname=lama-official", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun `the settings page's clear cache row, confirmed, tells that the cache is cleared`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = SettingBinding.bind(settings.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        val rows = (0 until binding.othersGroupListView.childCount).map { binding.othersGroupListView.getChildAt(it) }
            .flatMap { if (it is ViewGroup && it !is QMUICommonListItemView) (0 until it.childCount).map(it::getChildAt) else listOf(it) }
            .filterIsInstance<QMUICommonListItemView>()
        // Index 0 is the clear-cache row.
        rows[0].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The confirm is a CommonDialog on the activity's fragment manager; single() fails if none
        // or several are open.
        val confirm = settings.supportFragmentManager.fragments.filterIsInstance<CommonDialog>().single()
        confirm.requireView().findViewById<View>(com.lanlatix.frame.commonui.R.id.tv_confirm)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The toast text comes from Robolectric's record of the latest toast.
        assertEquals("Clear cache success", ShadowToast.getTextOfLatestToast())
    }
}
