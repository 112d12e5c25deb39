/*
 * Checks a downloaded manifest file against a Base64 SHA256withRSA signature, using the RSA public
 * key stored as a raw resource. Each outcome is reported as a MANIFEST statistics event with the
 * VERIFY_SIGNATURE step, the manifest version and the elapsed time. A failed check also reports
 * the signature, the start of the key text, the file size and the file's SHA-256, so the cause can
 * be found. An exception becomes a failure event whose reason is the exception message. It returns
 * true only when the signature verifies.
 */
package com.lanlatix.frame.cynerix

import android.os.SystemClock
import android.util.Base64
import com.lanlatix.alrivio.R
import com.lanlatix.frame.cynerix.stat.OfflineH5StatEvent
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.AppUtil
import java.io.File
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

internal fun verifySignature(manifestSignature: String, manifestFile: File, manifestVersion: String): Boolean {
    // Elapsed realtime is monotonic, so durations do not shift with wall-clock changes.
    val startTime = SystemClock.elapsedRealtime()
    return try {
        // 验证签名
        val publicKeyStream = AppUtil.appContext.resources.openRawResource(R.raw.public_key)
        // Strips the PEM header, footer and all whitespace, including line breaks, leaving the
        // bare Base64 body for X509EncodedKeySpec.
        val publicKeyString = publicKeyStream.bufferedReader().use { it.readText() }
            .replace("-----BEGIN PUBLIC KEY-----", "")
            .replace("-----END PUBLIC KEY-----", "")
            .replace("\\s".toRegex(), "")
        val publicKeyBytes = Base64.decode(publicKeyString, Base64.DEFAULT)
        val keyFactory = KeyFactory.getInstance("RSA")
        val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
        val signatureBytes = Base64.decode(manifestSignature, Base64.DEFAULT)
        val signature = Signature.getInstance("SHA256withRSA")
        signature.initVerify(publicKey)
        // Streams the file through the verifier in 8 KB chunks, so the signature covers the exact
        // file bytes without loading the whole file.
        manifestFile.inputStream().use { inputStream ->
            val buffer = ByteArray(8192)
            var bytesRead: Int
            // apply stores each read count in bytesRead before the -1 end-of-stream test. Only
            // that many bytes of the buffer are fed in on a short read.
            while (inputStream.read(buffer).apply { bytesRead = this } != -1) {
                signature.update(buffer, 0, bytesRead)
            }
        }
        val isValid = signature.verify(signatureBytes)
        if (isValid) {
            OfflineH5StatEvent(OfflineH5StatEvent.Action.MANIFEST).apply {
                opKey.setValue(OfflineH5StatEvent.ManifestStep.VERIFY_SIGNATURE)
                resultKey.setValue(CommonEventValue.Result.SUCCESS)
                str1Key.setValue(manifestVersion)
                durationKey.setValue(SystemClock.elapsedRealtime() - startTime)
            }.send()
        } else {
            // 如果校验失败,则上报所有可定位文件缓存是什么问题的参数
            // 当前 manifest 文件的 SHA-256
            val sha256Digest = MessageDigest.getInstance("SHA-256")
            // Reads the file a second time, only on failure, to hash the exact bytes that were
            // checked.
            manifestFile.inputStream().use { sha256Stream ->
                val sha256Buffer = ByteArray(8192)
                var sha256BytesRead: Int
                while (sha256Stream.read(sha256Buffer).apply { sha256BytesRead = this } != -1) {
                    sha256Digest.update(sha256Buffer, 0, sha256BytesRead)
                }
            }
            val sha256DigestBytes = sha256Digest.digest()
            // %02x gives two lowercase hex digits per byte, so byte -1 becomes "ff" and the
            // 32-byte digest becomes 64 characters.
            val sha256DigestHex = sha256DigestBytes.joinToString("") { byte ->
                "%02x".format(byte)
            }
            OfflineH5StatEvent(OfflineH5StatEvent.Action.MANIFEST).apply {
                opKey.setValue(OfflineH5StatEvent.ManifestStep.VERIFY_SIGNATURE)
                resultKey.setValue(CommonEventValue.Result.FAILED)
                reasonKey.setValue(OfflineH5StatEvent.Reason.SIGNATURE_ERROR)
                str1Key.setValue(manifestVersion)
                str7Key.setValue(manifestSignature) // 服务端签名校验不上
                str8Key.setValue(publicKeyString.take(10)) // 公钥开头字符串
                long3Key.setValue(manifestFile.length()) // 下载文件大小
                str6Key.setValue(sha256DigestHex) // 文件的sha256
                durationKey.setValue(SystemClock.elapsedRealtime() - startTime)
            }.send()
        }
        // This returns from the function directly. Only the catch branch yields its value through
        // the try expression.
        return isValid
    } catch (e: Exception) {
        // Any exception lands here and yields false, for example a missing resource, malformed
        // Base64, an invalid key or an I/O error.
        OfflineH5StatEvent(OfflineH5StatEvent.Action.MANIFEST).apply {
            opKey.setValue(OfflineH5StatEvent.ManifestStep.VERIFY_SIGNATURE)
            resultKey.setValue(CommonEventValue.Result.FAILED)
            reasonKey.setValue(e.message)
            str1Key.setValue(manifestVersion)
            durationKey.setValue(SystemClock.elapsedRealtime() - startTime)
        }.send()
        false
    }
}
