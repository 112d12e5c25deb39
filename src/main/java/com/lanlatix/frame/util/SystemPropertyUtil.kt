package com.lanlatix.frame.util

/** Reads the system's properties (`ro.*` and the like) through android.os.SystemProperties. */
object SystemPropertyUtil {
    /** The value of [key], or [defaultValue] when it is unset or cannot be read. */
    @JvmStatic
    fun getProperty(key: String, defaultValue: String?): String? = try {
        val value = Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String
        if (value.isNullOrEmpty()) defaultValue else value
    } catch (e: ReflectiveOperationException) {
        defaultValue
    }
}
