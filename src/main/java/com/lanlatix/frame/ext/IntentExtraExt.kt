package com.lanlatix.frame.ext

import android.content.Intent

/** The extra under [key] when it is there and of [T]'s type, else [default]. */
@Suppress("DEPRECATION")
inline fun <reified T> Intent.extraOrDefault(key: String, default: T): T = extras?.get(key) as? T ?: default

/** The Int extra under [key], else [default]. */
fun Intent.intExtra(key: String, default: Int): Int = extraOrDefault(key, default)

/** The Boolean extra under [key], else [default]. */
fun Intent.booleanExtra(key: String, default: Boolean): Boolean = extraOrDefault(key, default)
