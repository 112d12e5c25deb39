/*
 * Process-wide ThemeManager2, created once on first access; Kotlin's default lazy is synchronized
 * across threads.
 */
package com.lanlatix.alrivio.theme.manager

val themeManager: ThemeManager2 by lazy { ThemeManager() }
