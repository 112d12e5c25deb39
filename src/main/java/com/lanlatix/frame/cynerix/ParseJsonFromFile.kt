/*
 * Reads a file as UTF-8 JSON into an OfflineH5Manifest with the shared Gson instance. It returns
 * null instead of throwing when the file is missing or cannot be read or parsed.
 */
package com.lanlatix.frame.cynerix

import com.lanlatix.frame.data.json.getGson
import app.AppHolder
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import kotlin.text.Charsets
import app.cynerix.manifest.OfflineH5Manifest

/**
 * 从文件解析 json
 */
internal fun parseJsonFromFile(file: File): OfflineH5Manifest? {
    try {
        // A missing file returns null without logging.
        if (!file.exists()) return null
        // 使用 FileInputStream 创建输入流
        val fileInputStream = FileInputStream(file)
        // 使用 InputStreamReader 将字节流转换为字符流
        val reader = InputStreamReader(fileInputStream, Charsets.UTF_8)
        // 使用 Gson 的 fromJson 方法将字符流中的 JSON 数据解析为对象
        return reader.use { getGson().fromJson(it, OfflineH5Manifest::class.java) }
    } catch (e: Exception) {
        // Any read or parse failure is logged under the offline H5 tag and swallowed, so callers
        // only ever see null.
        AppHolder.logger.error("tag_offline_h5", "parseJsonFromFile: Exception = ${e.message}")
        return null
    }
}
