/*
 * Writes today's log file under the user log path and runs the log upload with a stub services
 * object. The stub's OSS client records each file and answers "log.zip". The upload runs with
 * Arabic as the default locale and must make exactly one upload. Its network getter throws, so the
 * upload must not touch it. The locale is restored and the file removed in finally.
 */
package com.lanlatix.frame.log.manager

import app.log.AppServices
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.log.data.UserLogType
import com.lanlatix.frame.network.INetworkService
import com.lanlatix.frame.oss.OssUploader
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.userLogPath
import kotlinx.coroutines.runBlocking
import logupload.LogUploadReason
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The log upload (settings' and feedback's "upload my logs", the server's REPORT_USERLOG ask). */
@RunWith(RobolectricTestRunner::class)
class LogServiceTest {

    @Test
    fun `with the app in Arabic today's log file is still found and uploaded`() {
        // The file log names its files by day with Latin digits (XlogManager: <prefix>_yyyyMMdd.xlog).
        val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
        // The file name uses the Latin-digit date from Locale.US, the form the upload must still
        // find when the default locale is Arabic.
        val log = File(userLogPath(), "app_$today.xlog").apply { writeText("a line of the day") }
        val uploaded = mutableListOf<UploadFile>()
        val service = LogService(object : AppServices {
            // Any read of network throws, so a successful result shows the upload path did not
            // need it.
            override val network: INetworkService get() = throw IllegalStateException("no network here")
            override val ossClient = object : OssUploader {
                override suspend fun upload(file: UploadFile): Resource<String> = Resource.Success("log.zip").also { uploaded.add(file) }
                override fun getUrl(path: String) = path
            }
            override fun logTrace(tag: String, msg: String) {}
        })
        val saved = Locale.getDefault()
        try {
            // The app applies the chosen language as the default locale (LanguageManagerImpl).
            Locale.setDefault(Locale("ar"))
            // The upload runs inside the try, so the Arabic default is in force for all of it and
            // is reset even if it throws.
            val result = runBlocking { service.uploadLog(LogUploadReason.UserLog(UserLogType.FEEDBACK)) }
            assertEquals("log.zip", (result as Resource.Success).data)
            assertEquals(1, uploaded.size)
        } finally {
            Locale.setDefault(saved)
            log.delete()
        }
    }
}
