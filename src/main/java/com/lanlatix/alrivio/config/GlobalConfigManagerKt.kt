/*
 * Provides one process-wide GlobalConfigManager, built lazily on first access; Java sees its
 * getter as globalConfigManagerValue.
 */
package com.lanlatix.alrivio.config

@get:JvmName("globalConfigManagerValue")
val globalConfigManager: GlobalConfigManager by lazy { globalConfigManagerInitializer() }

fun getGlobalConfigManager(): GlobalConfigManager = globalConfigManager
