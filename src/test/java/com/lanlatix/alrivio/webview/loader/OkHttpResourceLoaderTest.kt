/*
 * Serves a 404 from a JDK HttpServer on the loopback address and loads it through
 * OkHttpResourceLoader. The test checks that the status code and reason phrase come through
 * unchanged.
 */
package com.lanlatix.alrivio.webview.loader

import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManager
import com.sun.net.httpserver.HttpServer
import java.net.InetAddress
import java.net.InetSocketAddress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OkHttpResourceLoaderTest {

    @Test
    fun `an error status reaches the web view as that status`() {
        // Port 0 binds any free port, read back through server.address.port; a backlog of 0 uses
        // the system default.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // The declared length of 3 matches the three body bytes written.
        server.createContext("/gone.js") { it.sendResponseHeaders(404, 3); it.responseBody.use { body -> body.write("bad".toByteArray()) } }
        server.start()
        // localhost is set as a trusted host on the shared singleton, and the finally block
        // empties the list again so later tests do not inherit it.
        JSBridgeManager.instance.setTrustedHosts(listOf("localhost"))
        try {
            val response = OkHttpResourceLoader(DefaultLoaderConfig()).load(
                ResourceRequest("http://localhost:${server.address.port}/gone.js", "GET", emptyMap(), false, false)
            )!!
            assertEquals(404, response.statusCode)
            assertEquals("Not Found", response.reasonPhrase)
        } finally {
            JSBridgeManager.instance.setTrustedHosts(emptyList())
            server.stop(0)
        }
    }
}
