/*
 * Opens a web page through the full-screen route and hands a saveToExcel message straight to the
 * page's JS bridge object. It then polls until the page receives the callback, and reads the
 * written .xls back with jxl to check the cells. The file is written off the main thread and the
 * answer is evaluated as JavaScript on it. So the test alternates between idling the main looper
 * and short waits until the callback id shows up or 20 seconds pass.
 */
package com.lanlatix.alrivio.webview

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.frame.router.Router
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import jxl.Workbook
import jxl.format.Colour
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Web/JS row 20: a page's "saveToExcel" call writes its rows into an .xls file (SaveToExcelJSNativeMethod -> ExcelModule -> ExcelServiceImpl). */
@RunWith(RobolectricTestRunner::class)
class WebSaveExcelTest {
    /**
     * Shared by the test and closePage; the controller is assigned in the test, and closePage
     * takes the page through pause, stop and destroy after it.
     */
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var controller: ActivityController<WebViewActivity>

    @After
    fun closePage() {
        controller.pause().stop().destroy()
    }

    @Test
    fun `saveToExcel writes the page's title and data rows into an xls file`() {
        FirebaseApp.initializeApp(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        Router.build(host, "/web/full_screen").withString("extra_url", "http://203.0.113.10/act/index.html").start()
        controller = Robolectric.buildActivity(WebViewActivity::class.java, shadowOf(host).nextStartedActivity).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails unless the activity holds exactly one WebViewFragment.
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().single()
        // The bridge is looked up by the name the page would use; !! fails if the fragment has no
        // bridge under that name.
        val bridge = fragment.getJsBridge("we_bridge")!!
        // Rows of type 1 are the header and rows of type 2 are data: the assertions expect the
        // header on row 0 with a grey background, "12" stored as the number 12.0 and "n/a" kept as
        // text.
        val rows = """[{"type":1,"data":["Name","Coins"]},{"type":2,"data":["Ann","12"]},{"type":2,"data":["Bob","n/a"]}]"""
        // postMessageToNative is called by reflection on the bridge's runtime class, the way the
        // page would call it; callback_id c1 is what the wait loop looks for.
        bridge.javaClass.getMethod("postMessageToNative", String::class.java).invoke(
            bridge, """{"type":1,"method":"saveToExcel","callback_id":"c1","data":{"fileName":"week.xls","sheetName":"Week","data":$rows}}""",
        )
        // The file is written on the IO dispatcher; the answer to the page comes back on the main thread.
        val webView = shadowOf(fragment.getWebView()!!)
        // The latch is never counted down; await serves only as a 10 ms pause between idles.
        val tick = CountDownLatch(1)
        // The deadline ends the loop even if the callback never comes; the assertion then shows
        // the last evaluated script as its message.
        val end = System.currentTimeMillis() + 20_000
        while (webView.lastEvaluatedJavascript?.contains("c1") != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            tick.await(10, TimeUnit.MILLISECONDS)
        }
        assertTrue(webView.lastEvaluatedJavascript, webView.lastEvaluatedJavascript!!.contains("week.xls"))

        // The file sits under FilePath.filePath under the exact fileName from the message; jxl's
        // getCell takes the column first, then the row.
        val book = Workbook.getWorkbook(File(FilePath.filePath + "week.xls"))
        val sheet = book.getSheet("Week")
        assertEquals("Name", sheet.getCell(0, 0).contents)
        // Column 1 of the header row carries the GRAY_25 background.
        assertEquals(Colour.GRAY_25, sheet.getCell(1, 0).cellFormat.backgroundColour)
        // A numeric string is written as a NumberCell, so the cast fails if it was stored as text.
        assertEquals(12.0, (sheet.getCell(1, 1) as jxl.NumberCell).value, 0.0)
        assertEquals("n/a", sheet.getCell(1, 2).contents)
        book.close()
    }
}
