/*
 * Uses the shared download manager and storage service. The first test plants a file at the
 * storage path derived from a URL and expects it back without a download. It also expects a
 * CommonDataNullError for an empty URL. The second test serves a body from a local HTTP server and
 * expects the downloaded file at the same storage path a later ask would look up.
 */
package com.lanlatix.frame.download.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetSocketAddress

/** The app's resource download (getDownloadManager().downloadResource): what is answered before any download starts. */
@RunWith(RobolectricTestRunner::class)
class DownloadManagerTest {

    @Test
    fun `a resource already in storage is answered from there and an empty url fails, neither downloads`() = runBlocking {
        val url = "http://203.0.113.7/gift/rose.svga"
        // toFilePath maps the URL to the storage path, so writing the file here makes the resource
        // count as already present.
        val kept = storageService.storage().file(url.toFilePath()).file
        kept.parentFile?.mkdirs()
        kept.writeText("svga")
        val found = getDownloadManager().downloadResource(url)
        assertEquals(kept.absolutePath, ((found as Resource.Success<*>).data as WeFile).filePath)
        val empty = getDownloadManager().downloadResource("")
        assertTrue((empty as Resource.Failure).error is CommonDataNullError)
    }

    @Test
    fun `a resource not yet in storage is downloaded and kept where the next ask finds it`() = runBlocking {
        // Port 0 lets the system choose a free port, read back later through server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // The handler sends the exact body length before writing, so the client sees a complete
        // response.
        server.createContext("/gift/lily.svga") { exchange ->
            val body = "lily-svga".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            val url = "http://127.0.0.1:${server.address.port}/gift/lily.svga"
            val got = getDownloadManager().downloadResource(url)
            val file = ((got as? Resource.Success<*>)?.data as? WeFile)?.file
            // got.toString() is the assertion message, showing the Resource when the file is
            // missing or its text differs.
            assertEquals(got.toString(), "lily-svga", file?.takeIf { it.exists() }?.readText())
            assertEquals(file?.absolutePath, storageService.storage().file(url.toFilePath()).filePath)
        } finally {
            // stop(0) closes the server at once, also when an assertion above failed.
            server.stop(0)
        }
    }
}
