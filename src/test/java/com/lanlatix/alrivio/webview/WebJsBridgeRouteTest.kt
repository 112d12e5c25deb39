package com.lanlatix.alrivio.webview

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A page opened by "/web/full_screen" calls the app's methods through its "we_bridge", as its script does. */
@RunWith(RobolectricTestRunner::class)
class WebJsBridgeRouteTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<WebViewActivity>
    private val page get() = controller.get()

    @Before
    fun openPage() {
        FirebaseApp.initializeApp(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A host on the app's default white list.
        Router.build(host, "/web/full_screen").withString("extra_url", "http://203.0.113.10/act/index.html").start()
        controller = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @After
    fun closePage() {
        controller.pause().stop().destroy()
    }

    /** What the page's script posts to the bridge. */
    private fun call(method: String, data: String) {
        val bridge = page.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single().getJsBridge("we_bridge")!!
        bridge.javaClass.getMethod("postMessageToNative", String::class.java)
            .invoke(bridge, """{"type":1,"method":"$method","callback_id":"c1","data":$data}""")
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `goFeedback opens the feedback page with the page's type`() {
        call("goFeedback", """{"type":"2"}""")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(Router.findClass("/feedback")!!.name, intent.component?.className)
        assertEquals(2, intent.getIntExtra("extra_feedback_type", 0))
    }

    @Test
    fun `openFullPageWebView opens another full screen page at the url`() {
        call("openFullPageWebView", """{"url":"http://203.0.113.10/other.html"}""")
        val intent = shadowOf(page).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component?.className)
        assertEquals("http://203.0.113.10/other.html", intent.getStringExtra("extra_url"))
    }

    @Test
    fun `copyToClipBoard puts the page's text on the clipboard`() {
        call("copyToClipBoard", """{"content":"INVITE42"}""")
        val clipboard = app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("INVITE42", clipboard.primaryClip?.getItemAt(0)?.text.toString())
    }

    @Test
    fun `closeWindow closes the page`() {
        call("closeWindow", "{}")
        assertTrue(page.isFinishing)
    }
}
