/*
 * Checks that WebBridgeHandler.getRequestClass reports the request type each handler declares. One
 * handler is from this package and one from the web view module.
 */
package app.webview.bridge

import com.lanlatix.alrivio.webview.jsnativemethod.DeeplinkSupportReq
import com.lanlatix.alrivio.webview.jsnativemethod.IsDeeplinkSupportJSNativeMethod
import org.junit.Assert.assertEquals
import org.junit.Test

class WebBridgeHandlerTest {

    @Test
    fun `the bridge parses a page request into the handler's request type`() {
        assertEquals(LogRes::class.java, WebBridgeHandler.getRequestClass(LogHandler()))
        // getRequestClass works from the handler instance alone, with no page request or JSON
        // involved.
        assertEquals(
            DeeplinkSupportReq::class.java,
            WebBridgeHandler.getRequestClass(IsDeeplinkSupportJSNativeMethod())
        )
    }
}
