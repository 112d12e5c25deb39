@file:JvmName("LanguageManagerKt")

package com.lanlatix.frame.locale.language

import com.lanlatix.frame.locale.language.LanguageManager
import app.frame.core.locale.language.LanguageManagerImpl

/**
 * Built on first access and then shared by every caller.
 */
private val languageManager = lazy {
    LanguageManagerImpl()
}

fun getLanguageManager(): LanguageManager = languageManager.value
