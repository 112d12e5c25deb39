/*
 * Maps a resource URL to a language-specific variant and falls back to the original when the
 * variant isn't found. resolveUrl builds the variant with localizeUrl. headCheck then accepts it
 * on a cached hit, an existing local file or a successful HTTP HEAD. Only positive results are
 * cached, in an LRU of 200 entries, so a missing variant is probed again on every call.
 */
package com.lanlatix.alrivio.module.profile.util

import android.util.LruCache
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.locale.language.data.Language
import com.lanlatix.frame.storage.file.filePathOf
import com.lanlatix.alrivio.App
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.withContext
import okhttp3.Request

internal object ArUrlChecker {
    private val urlCache = LruCache<String, Boolean>(200)

    /**
     * 对url进行HEAD请求，检查是否存在
     */
    private suspend fun headCheck(url: String): Boolean = withContext(Dispatcher.io) {
        val cachedResult = urlCache[url]
        if (cachedResult == true) return@withContext true
        // A locally stored copy counts as existing
        if (FileUtils.exists(filePathOf(url))) return@withContext true
        // Any exception, such as a network error or a malformed URL, counts as not found.
        val result = runCatching {
            val request = Request.Builder().url(url).head().build()
            val call = App.instance.networkService.getProtocolHttpClient().newCall(request)
            call.execute().use { response ->
                response.isSuccessful
            }
        }.getOrDefault(false)
        if (result) {
            urlCache.put(url, true)
        }
        result
    }


    /**
     * Inserts an underscore and the language code before the last dot, e.g. icon.png with code ar
     * becomes icon_ar.png. English, or a URL with no dot after index 0, is returned unchanged.
     */
    private fun localizeUrl(url: String): String {
        val currentCode = App.instance.languageManager.getLanguageCode()
        if (currentCode == Language.EN.code) return url
        val dotIndex = url.lastIndexOf('.')
        return if (dotIndex > 0) {
            val prefix = url.substring(0, dotIndex)
            val suffix = url.substring(dotIndex)
            "${prefix}_${currentCode}${suffix}"
        } else {
            url
        }
    }

    /**
     * 解析url，如果多语言版本不存在，则返回原url
     */
    suspend fun resolveUrl(url: String): String {
        // A blank URL skips localizing and the network probe.
        if (url.isBlank()) return url
        val localizedUrl = localizeUrl(url)
        return if (headCheck(localizedUrl)) localizedUrl else url
    }
}
