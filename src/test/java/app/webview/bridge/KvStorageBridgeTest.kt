/*
 * Writes values with KvStorageSetHandler and reads them back through KVStorageGetJSNativeMethod,
 * with AAB set up beforehand to hand out the Robolectric application. The get helper turns the
 * method's callback into a return value. Its answers show that each scope keeps its own value for
 * a key.
 */
package app.webview.bridge

import android.app.Application
import com.lanlatix.alrivio.webview.jsnativemethod.KVStorageGetJSNativeMethod
import com.lanlatix.alrivio.webview.jsnativemethod.KVStorageGetReq
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.ApplicationProvider
import com.lanlatix.alrivio.webview.jsbridge.data.JSResponse
import jscallback.JsCallback
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A page's KVStorageSet value comes back through KVStorageGet, kept apart per scope. */
@RunWith(RobolectricTestRunner::class)
class KvStorageBridgeTest {

    @Before
    fun setUp() {
        // AAB gets a provider returning the Robolectric application before any handler runs.
        AAB.init(object : ApplicationProvider {
            override fun getApplication(): Application = RuntimeEnvironment.getApplication()
        })
    }

    /**
     * Turns the callback into a return value. This relies on handle calling back before it
     * returns. A rejection leaves the result null.
     */
    private fun get(key: String, scope: String): String? {
        var answer: String? = null
        // The second argument, "none", is the default that comes back when the key is missing from
        // that scope.
        KVStorageGetJSNativeMethod().handle(KVStorageGetReq(key, "none", scope), object : JsCallback<String> {
            override fun resolve(data: String) { answer = data }
            override fun reject(error: JSResponse.JSError) {}
        })
        return answer
    }

    @Test
    fun `a stored value is read back in its own scope only`() {
        // No callback is passed to the set handler. Only the stored value matters here.
        KvStorageSetHandler().handle(KVStorageSetReq("theme", "dark", "device"), null)
        KvStorageSetHandler().handle(KVStorageSetReq("theme", "light", "user"), null)

        // The same key holds "dark" in device scope and "light" in user scope.
        assertEquals("dark", get("theme", "device"))
        assertEquals("light", get("theme", "user"))
        // A missing key resolves with the default rather than rejecting.
        assertEquals("none", get("volume", "device"))
    }
}
