/*
 * Holds file helpers for offline H5 data: deriving a sibling temp path, ordering version strings,
 * and writing or reading JSON files with Gson on Dispatcher.io. Each JSON helper catches
 * exceptions, logs them and reports failure as false or null instead of throwing.
 */
package com.lanlatix.frame.cynerix.util

import app.AppHolder
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter

/**
 * Inserts _temp before the last extension, or at the end of a directory path that has a trailing
 * separator. For example, /a/b/ gives /a/b_temp/ and /a/b.zip gives /a/b_temp.zip. /a.v1/b gives
 * /a.v1/b_temp, because that dot lies before the last separator.
 */
internal fun toTempPath(finalPath: String): String {
    val sep = File.separator

    // 目录
    if (finalPath.endsWith(sep)) {
        return finalPath.dropLast(1) + "_temp" + sep
    }

    // 文件（处理最后一个点，排除路径中的点）
    val lastDot = finalPath.lastIndexOf('.')
    val lastSep = finalPath.lastIndexOf(sep)

    return if (lastDot > lastSep) {
        finalPath.substring(0, lastDot) +
                "_temp" +
                finalPath.substring(lastDot)
    } else {
        finalPath + "_temp"
    }
}

/**
 * Compares two versions part by part ("1.10" is above "1.9"); parts that are not both numbers
 * compare as strings.
 */
internal fun compareVersions(a: String, b: String): Int {
    val pa = a.split(".")
    val pb = b.split(".")
    for (i in 0 until maxOf(pa.size, pb.size)) {
        // A missing part counts as an empty string, which is not a number and sorts before any
        // text. So 1.0 ranks above 1, and the two never compare equal.
        val x = pa.getOrNull(i).orEmpty()
        val y = pb.getOrNull(i).orEmpty()
        // Parts with letters, or outside the Long range, fall back to string order, where 1.9a
        // sorts after 1.10a.
        val nx = x.toLongOrNull()
        val ny = y.toLongOrNull()
        val c = if (nx != null && ny != null) nx.compareTo(ny) else x.compareTo(y)
        if (c != 0) return c
    }
    return 0
}

/**
 * 将数据写入文件
 */
internal suspend fun <T> writeJsonToFile(filePath: String, data: T): Boolean = withContext(
    Dispatcher.io) {
    // FileOutputStream creates or truncates the file, so a write that fails midway can leave it
    // empty or partial. A missing parent directory makes this return false.
    try {
        val file = File(filePath)
        OutputStreamWriter(FileOutputStream(file), Charsets.UTF_8).use { writer ->
            getGson().toJson(data, writer)
        }
        true
    } catch (e: Exception) {
        AppHolder.getLogger().logError("tag_offline_h5", "parseJsonFromFile: Exception = ${e.message}")
        false
    }

}

/**
 * 从文件读取 JSON 并转换为指定 Class 的对象
 */
internal suspend fun parseJsonFromFile(filePath: String, clazz: Class<Any>): Any? = withContext(Dispatcher.io) {
    try {
        val file = File(filePath)
        // A missing file returns null without logging. Other failures below are logged before
        // returning null.
        if (!file.exists()) return@withContext null
        // Gson also returns null for an empty file, and that null is returned without any log.
        InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
            getGson().fromJson(reader, clazz)
        }
    } catch (e: Exception) {
        AppHolder.getLogger().logError("tag_offline_h5", "parseJsonFromFile: Exception = ${e.message}")
        null
    }
}

/**
 * 从文件读取 JSON 并转换为指定类型的对象
 */
inline suspend fun <reified T> parseJsonFromFile(file: File): T? = withContext(Dispatcher.io) {
    try {
        if (!file.exists()) return@withContext null
        InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
            getGson().fromJson(reader, T::class.java)
        }
    } catch (e: Exception) {
        AppHolder.getLogger().logError("tag_offline_h5", "parseJsonFromFile: Exception = ${e.message}")
        null
    }
}

/**
 * 从文件读取 JSON 并转换为指定类型的对象（通过路径）
 */
suspend inline fun <reified T> parseJsonFromFile(filePath: String): T? = withContext(Dispatcher.io) {
    try {
        val file = File(filePath)
        if (!file.exists()) return@withContext null
        InputStreamReader(FileInputStream(file), Charsets.UTF_8).use { reader ->
            getGson().fromJson(reader, T::class.java)
        }
    } catch (e: Exception) {
        AppHolder.getLogger().logError("tag_offline_h5", "parseJsonFromFile: Exception = ${e.message}")
        null
    }
}
