/*
 * Builds OssService on an OssConfig whose token fetch and compressor throw if touched. It checks
 * two paths that must need neither: naming an uploaded object, and rejecting a download whose
 * object name has no bucket.
 */
package com.lanlatix.frame.oss

import android.content.Context
import org.robolectric.RuntimeEnvironment
import app.frame.core.oss.config.OssConfig
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.oss.data.OSSDownloadError
import com.lanlatix.frame.oss.data.OssToken
import com.lanlatix.frame.oss.data.UploadFile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OssServiceTest {

    private val config = object : OssConfig() {
        override fun context(): Context = RuntimeEnvironment.getApplication()
        override fun deviceId() = "device"
        override fun endpoint() = "oss.test"
        override fun uid() = "42"
        override fun domain() = "cdn.test"
        // Throws if called, so a passing test never fetched a token.
        override fun getFederationToken(): Resource<OssToken> = error("no keys in this test")
        override fun bucketName() = "bucket"
        override fun region() = ""
        override fun compressor(): IOssCompressor = error("no compression in this test")
        override fun onUploadSuccess(objName: String) = Unit
        override fun onUploadFailed(objName: String, errCode: String) = Unit
    }

    @Test
    fun objectNamesFollowKindUserAndName() {
        val service = OssService(config)
        // A LOG upload for uid 42 named today becomes log/42/today.zip: kind, user, then the name
        // with .zip added.
        assertEquals("log/42/today.zip", service.buildObjectName(UploadFile.BytesUpload(ByteArray(1), UploadFile.FileType.LOG, "today")))
    }

    @Test
    fun downloadOfAnObjectWithoutBucketFails() = runBlocking {
        // "no-bucket" has no bucket part, so the download must fail with obj_format_error.
        val result = OssService(config).downloadFile("no-bucket", "/tmp/x")
        assertTrue(result is Resource.Failure)
        assertEquals("obj_format_error", ((result as Resource.Failure).error as OSSDownloadError).errCode)
    }
}
