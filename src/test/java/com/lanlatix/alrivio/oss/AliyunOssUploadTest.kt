/*
 * One Robolectric test starts an external server process through ServerProcess and uploads the
 * same three-byte file twice with AliyunOssService. The public image upload for a room cover must
 * return a URL under the local example bucket whose content reads back as the same bytes. The
 * private log upload must return a bucket reference ending in "/today.zip", and the server log
 * must record that upload.
 */
package com.lanlatix.alrivio.oss

import com.lanlatix.alrivio.AliyunOssService
import com.lanlatix.alrivio.server.ServerProcess
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.net.URL

/** The debug build's object store is the API server stand-in (DebugPrefs' address): the Aliyun SDK puts the files there. */
@RunWith(RobolectricTestRunner::class)
class AliyunOssUploadTest {

    @Test
    fun `a public upload is served back at its address and a private one answers its bucket reference`() {
        // The message names what the check needs, so a missing build or a busy port fails here and
        // not as an upload timeout.
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        // use closes the server process when the block ends, even after a failed assertion.
        ServerProcess.start().use { server ->
            val bytes = byteArrayOf(7, 8, 9)
            val file = File(RuntimeEnvironment.getApplication().cacheDir, "cover.jpg").apply { writeBytes(bytes) }
            val service = AliyunOssService()
            // runBlocking holds the test thread until the upload returns, and withTimeout fails it
            // after 20 seconds instead of hanging.
            val public = runBlocking { withTimeout(20_000) {
                service.upload(UploadFile.UploadFileRequest(file.path, UploadFile.FileType.IMAGE, scene = CommonScenes.ROOM_COVER, isPublic = true))
            } }
            // A Failure result makes this cast throw, ending the test at the upload that failed.
            val url = (public as Resource.Success).data
            assertTrue(url, url.startsWith("http://localhost:8080/example-bucket/image/"))
            // The bytes fetched from the returned URL must equal the three written, showing the
            // public object is served back.
            assertArrayEquals(bytes, URL(url).readBytes())

            val private = runBlocking { withTimeout(20_000) { service.upload(UploadFile.FileUpload(file.path, UploadFile.FileType.LOG, "today")) } }
            val ref = (private as Resource.Success).data
            // The file name passed as "today" comes back with a ".zip" suffix under the log
            // folder.
            assertTrue(ref, ref.startsWith("example-bucket/log/") && ref.endsWith("/today.zip"))
            assertTrue(server.log.readText().contains("object upload $ref"))
        }
    }
}
