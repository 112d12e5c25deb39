package com.lanlatix.frame.ext

import android.content.Intent

/** The extra under [key] when it is there and of [T]'s type, else [default]. */
@Suppress("DEPRECATION")
inline fun <reified T> Intent.extraOrDefault(key: String, default: T): T = extras?.get(key) as? T ?: default
