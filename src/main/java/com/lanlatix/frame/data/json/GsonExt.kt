package com.lanlatix.frame.data.json

import app.AppHolder
import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * One Gson instance, built on first use and shared by every caller.
 */
private val gsonLazy = lazy { Gson() }

fun getGson() : Gson {
    return gsonLazy.value
}

@Suppress("NOTHING_TO_INLINE")
inline fun <T: Any> String?.fromJson2(clazz: Class<T>): T? {
    // Parse errors are logged and turned into null, so null means null input or unreadable JSON.
    return try {
        getGson().fromJson(this, clazz)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

fun <T> String?.fromJsonType(typeOfT: Type): T? {
    return try {
        getGson().fromJson(this, typeOfT)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
        null
    }
}

/** [fromJsonType] with the type taken from [T] (`config.fromJsonType<List<TagConfigValue>>()`). */
inline fun <reified T> String?.fromJsonType(): T? =
    fromJsonType(object : com.google.gson.reflect.TypeToken<T>() {}.type)

fun Any?.toJson2(): String? {
    try {
        return getGson().toJson(this)
    } catch (e: Exception) {
        AppHolder.logger.e("tag_gson", "toJsonErrorNull, e:$e")
        return null
    }
}

// The same Gson and conversions under the other names callers use.
@get:JvmName("gsonValue")
val gson: Gson get() = getGson()

fun gson(): Gson = getGson()

@JvmName("toJsonOf")
fun toJson(value: Any?): String? = value.toJson2()

fun Any?.toJson(): String? = toJson2()

fun toJsonString(value: Any?): String? = value.toJson2()

@Suppress("NOTHING_TO_INLINE")
inline fun <T : Any> String?.fromJson(clazz: Class<T>): T? = fromJson2(clazz)
