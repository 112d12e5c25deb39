package com.lanlatix.frame.util

import android.text.Spanned
import androidx.core.text.HtmlCompat
import java.math.BigInteger
import java.net.URLEncoder
import java.security.MessageDigest
import java.text.NumberFormat
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/** Text helpers: HTML text, JSON parsing, hashes for task ids, safe number parsing, shortening. */
object TextUtil {
    private const val ELLIPSIS = "…"

    /** [html] (a string resource with `<b>`, `<font>`, ...) as styled text. */
    @JvmStatic
    fun fromHtml(html: String): Spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY)

    @JvmStatic fun format(html: String): Spanned = fromHtml(html)
    @JvmStatic fun formatText(html: String): Spanned = fromHtml(html)
    @JvmStatic fun parse(html: String): Spanned = fromHtml(html)
    @JvmStatic fun toSpanned(html: String): Spanned = fromHtml(html)
    @JvmStatic fun toCharSequence(html: String): CharSequence = fromHtml(html)

    /** [text] as a JSON object, or null when it is empty or not a JSON object. */
    @JvmStatic
    fun parseJSONObject(text: String?): JSONObject? {
        if (text.isNullOrEmpty()) return null
        return try {
            JSONObject(text)
        } catch (e: JSONException) {
            null
        }
    }

    @JvmStatic
    fun parseJson(text: String?): JSONObject? = parseJSONObject(text)

    /** MD5 of [text] as 32 lower-case hex digits. */
    @JvmStatic
    fun md5(text: String): String {
        val digest = MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8))
        return String.format("%032x", BigInteger(1, digest))
    }

    /** The id of the download task of [url]: one task per url. */
    @JvmStatic fun toTaskId(url: String): String = md5(url)
    @JvmStatic fun taskIdOf(url: String): String = md5(url)
    @JvmStatic fun taskId(url: String): String = md5(url)
    @JvmStatic fun toKey(url: String): String = md5(url)
    @JvmStatic fun toFileName(text: String): String = md5(text)

    @JvmStatic
    fun urlEncode(text: String): String = URLEncoder.encode(text, "UTF-8")

    /** [text] cut to [maxLength] characters, with an ellipsis when it was longer. */
    @JvmStatic
    fun ellipsize(text: String, maxLength: Int): String =
        if (text.length <= maxLength) text else text.take(maxLength) + ELLIPSIS

    @JvmStatic
    fun truncate(text: String, maxLength: Int): String = ellipsize(text, maxLength)

    /** [number] with the locale's grouping, such as 1,234,567. */
    @JvmStatic
    fun formatNumber(number: Long): String = NumberFormat.getNumberInstance(Locale.getDefault()).format(number)

    @JvmStatic
    fun formatNumber(number: Int): String = formatNumber(number.toLong())

    @JvmStatic
    fun toIntSafely(text: String?, defaultValue: Int): Int = text?.trim()?.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun toIntOrDefault(text: String?, defaultValue: Int): Int = toIntSafely(text, defaultValue)

    @JvmStatic
    fun stringToInt(text: String?): Int = toIntSafely(text, 0)

    @JvmStatic
    fun safeToInt(text: String?): Int = toIntSafely(text, 0)

    @JvmStatic
    fun toLongSafely(text: String?, defaultValue: Long): Long = text?.trim()?.toLongOrNull() ?: defaultValue
}

/** This text as a JSON object; null when it is not one. */
fun String?.toJsonObject(): org.json.JSONObject? = TextUtil.parseJSONObject(this)
