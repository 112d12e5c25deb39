/*
 * Calls DeepLinkRouter.openLink on a resumed activity and checks where each link lands. An
 * activity start is read from the activity's shadow. A dialog fragment is looked up in the support
 * fragment manager. Fragment transactions are applied only when the main looper runs, so the
 * dialog checks idle it first, while the activity check does not need to.
 */
package app.helpers

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.AppHolder
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.gift.luckygift.JackpotRankRewardDialog
import com.lanlatix.alrivio.webview.WebViewActivity
import com.lanlatix.alrivio.webview.WebViewDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Links as banners, messages and pages open them. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkRouterTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // FirebaseApp is initialised on the test application before the host activity is built or
        // any link is routed.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun `a web link opens the full screen page, one with an aspect ratio the half screen web dialog`() {
        DeepLinkRouter.openLink(host, "https://pages.example/event.html")
        // The next started activity is taken from the shadow without running the looper.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        // The URL is passed unchanged in the extra_url extra.
        assertEquals("https://pages.example/event.html", intent.getStringExtra("extra_url"))

        // The same page with an aspect_ratio query parameter adds exactly one web dialog fragment
        // instead of a page.
        DeepLinkRouter.openLink(host, "https://pages.example/event.html?aspect_ratio=1.5")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, host.supportFragmentManager.fragments.filterIsInstance<WebViewDialogFragment>().size)
    }

    @Test
    fun `an app link with open_dialog shows the page it names, with the link's parameters`() {
        // The link is built on AppHolder.linkPrefix(). open_dialog=1 asks for a dialog, and page
        // names which one.
        DeepLinkRouter.openLink(host, AppHolder.linkPrefix() + "/main?open_dialog=1&page=gift/jackpot_rank_reward_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.fragments.filterIsInstance<JackpotRankRewardDialog>().single()
        // The dialog's arguments carry the link's query parameters, so page reads back as given.
        assertEquals("gift/jackpot_rank_reward_dialog", dialog.requireArguments().getString("page"))
    }
}
