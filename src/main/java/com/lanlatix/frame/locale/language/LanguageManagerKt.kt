/*
 * Lazily creates one shared LanguageManager, preferring the factory's current instance and
 * otherwise building the default implementation.
 */
@file:JvmName("LanguageManagerKt")

package com.lanlatix.frame.locale.language

import app.frame.core.locale.language.LanguageManagerImpl

val languageManager = lazy {
    language.LanguageManagerFactory.current() ?: LanguageManagerImpl()
}

fun getLanguageManager(): LanguageManager = languageManager.value
