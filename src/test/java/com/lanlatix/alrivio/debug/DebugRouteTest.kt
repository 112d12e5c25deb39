/*
 * Covers three debug screens: the debug activity reached through the "/debug" route with its
 * SVGA-check toggle, its row that opens the YouTube player test page, and SVGACheckDialog's
 * colouring and copy. The first two tests navigate with the router, take the started intent from
 * the Robolectric application's shadow and build DebugActivity from it. They bind
 * ActivityDebugBinding to the first child of the content view. The third shows the dialog in a
 * plain activity with a two-line result and inspects the text spans and the clipboard.
 */
package com.lanlatix.alrivio.debug

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.os.Looper
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import app.ui.binding.ActivityDebugBinding
import com.lanlatix.alrivio.youtube.YoutubeFragment
import com.lanlatix.alrivio.youtube.YoutubeTestActivity
import com.opensource.svgaplayer.checker.SVGACheckDialog
import svgacheck.SVGACheckResult
import com.lanlatix.alrivio.youtube.R as YoutubeR
import com.opensource.svgaplayer.R as SvgaR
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
        // Robolectric records the started intent instead of launching anything;
        // nextStartedActivity takes it so the activity can be built from it.
        Router.route(app, "/debug").navigate()
        val activity = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first child of android.R.id.content is the activity's inflated root, which the
        // binding expects.
        val binding = ActivityDebugBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        // This is the result row's text before the check is turned on.
        assertEquals("需要先开启SVGA合规检查", binding.tvSvgaCheckerResult.text.toString())

        binding.clSvgaChecker.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The click shows SvgaCheckerTestDialog, and the drained looper commits it, so exactly one
        // must be found.
        val dialog = activity.supportFragmentManager.fragments.filterIsInstance<SvgaCheckerTestDialog>().single()
        val list = (dialog.dialog as AlertDialog).listView
        // A view from the list's own adapter is clicked at position 0, which fires the
        // AlertDialog's list listener as a tap on its first choice.
        list.performItemClick(list.adapter.getView(0, null, list), 0, 0)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(DebugPrefs.svgaCheckerEnabled)
        // Both rows change: the toggle row and the result row each show new text after the choice.
        assertEquals("开启", binding.tvSvgaChecker.text.toString())
        assertEquals("关闭", binding.tvSvgaCheckerResult.text.toString())
    }

    /** The page's "room video test" row opens the YouTube player test page ("/youtubeTest") with its player. */
    @Test
    fun `the debug page's video test row opens the YouTube player test page`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.route(app, "/debug").navigate()
        val debug = Robolectric.buildActivity(DebugActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        ActivityDebugBinding.bind(debug.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).roomVideoTest.performClick()

        // The row's click must start YoutubeTestActivity, the class recorded in the next started
        // intent.
        val opened = shadowOf(debug).nextStartedActivity
        assertEquals(YoutubeTestActivity::class.java.name, opened.component?.className)
        // setup drives the page to resumed; the looper drain lets the player fragment's
        // transaction and lifecycle catch up.
        val page = Robolectric.buildActivity(YoutubeTestActivity::class.java, opened).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val player = page.get().supportFragmentManager.findFragmentById(YoutubeR.id.fc_video_player)
        assertTrue(player is YoutubeFragment && player.isResumed)
        // The page is destroyed so the player fragment's lifecycle ends inside the test.
        page.destroy()
    }

    /** An SVGA check's result shows passes green and failures red; a tap copies the file's name. */
    @Test
    fun `the SVGA check dialog marks each check line and copies the file name`() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The result holds a file name and two check lines separated by a newline.
        val dialog = SVGACheckDialog().apply { result = SVGACheckResult("rose.svga", "尺寸: 通过\n帧率: 不通过") }
        dialog.show(host.supportFragmentManager, null)
        shadowOf(Looper.getMainLooper()).idle()

        val info = dialog.requireView().findViewById<TextView>(SvgaR.id.tv_info)
        val text = info.text as Spanned
        // Exactly one ForegroundColorSpan must cover the character at the index, or single()
        // fails.
        fun colourAt(index: Int) = text.getSpans(index, index + 1, ForegroundColorSpan::class.java).single().foregroundColor
        // The longer marker contains the shorter one, but it comes later in the text, so indexOf
        // finds the shorter marker on the first line.
        assertEquals(Color.GREEN, colourAt(text.indexOf("通过")))
        assertEquals(Color.RED, colourAt(text.indexOf("不通过")))
        info.performClick()
        val clipboard = host.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the file name is copied, not the info text.
        assertEquals("rose.svga", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }
}
