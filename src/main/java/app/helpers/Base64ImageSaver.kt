package app.helpers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.lanlatix.frame.base.CommonIOError
import com.lanlatix.frame.getStorageService
import com.lanlatix.frame.storage.file.buildFilePath
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.base.Resource
import java.io.IOException

/**
 * 从 Base64 字符串保存图片
 * @param base64String Base64 编码的图片字符串
 * @param fileName 保存的文件名
 * @return 保存成功返回文件路径，失败返回 null
 */
fun saveBase64Image(base64String: String, fileName: String): String? {
    // Validation decodes the payload once here, and the bytes are decoded again below after the
    // prefix is stripped.
    if (!isBase64Image(base64String)) {
        return null
    }

    // 去除可能存在的 Base64 前缀
    val data = base64String.split(",")
    // Everything after the first comma is taken as the payload, so "data:image/png;base64,AAAA"
    // yields "AAAA". If there are further commas, only the second piece is used.
    val cleanedBase64 = if (data.size > 1) data[1] else base64String

    // Any decode or save exception yields null instead of propagating to the caller.
    return try {
        // 解码 Base64
        val decodedBytes = Base64.decode(cleanedBase64, Base64.DEFAULT)
        // 转换为 Bitmap
        val bitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size) ?: return null

        // 保存图片
        val result = saveBitmap(bitmap, fileName)
        // On success the saved path is returned as text, and a Failure gives null.
        if (result is Resource.Success) {
            result.data.toString()
        } else null
    } catch (e: Exception) {
        null
    }
}

/**
 * 判断字符串是否为 Base64 编码的图片
 * @param input 需要判断的字符串
 * @return 如果是 Base64 图片返回 true，否则返回 false
 */
fun isBase64Image(input: String?): Boolean {
    if (input.isNullOrEmpty()) return false

    var testBase64 = input
    // 支持 data:image/xxx;base64, 格式
    val hasDataImageUrl = testBase64.startsWith("data:image/", ignoreCase = true)
    if (hasDataImageUrl) {
        // If "base64," is absent, the remainder is empty and the check below rejects it.
        testBase64 = testBase64.substringAfter("base64,", "")
    }

    if (testBase64.isEmpty()) return false

    return try {
        // 尝试解析Base64
        val decodedBytes = Base64.decode(testBase64, Base64.DEFAULT)
        // Inputs shorter than 4 bytes are rejected before the header bytes are read, so the
        // indexed reads below stay in range.
        if (decodedBytes.size < 4) return false

        // 判断是否是以下格式
        // PNG: 89 50
        // JPEG/JPG: FF D8
        // GIF: 47 49 46 ("GIF")
        // 都不符合时，带 data:image/ 前缀的也视为图片
        (decodedBytes[0] == 0x89.toByte() && decodedBytes[1] == 0x50.toByte()) || // PNG
                (decodedBytes[0] == 0xFF.toByte() && decodedBytes[1] == 0xD8.toByte()) || // JPEG
                decodedBytes.copyOfRange(0, 3).contentEquals("GIF".toByteArray()) || // GIF
                hasDataImageUrl
    } catch (e: Exception) {
        // 解析失败说明不是有效的 Base64
        false
    }
}

fun saveBitmap(bitmap: Bitmap, fileName: String): Resource<Any> {
    val path = buildFilePath(fileName)
    val file = getStorageService().fileStorage().getFile(path)
    return file.save { savePath ->
        BitmapUtil.saveToFile(bitmap, savePath)
        // Success depends on the file existing after the write. Otherwise an IO Failure is
        // returned.
        if (file.exists()) {
            Resource.Success(savePath)
        } else {
            Resource.Failure(CommonIOError(IOException()))
        }
    }
}
