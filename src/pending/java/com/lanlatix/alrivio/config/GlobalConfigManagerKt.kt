package com.lanlatix.alrivio.config

/**
 * Created on first access as one shared repository, with the default synchronized lazy.
 */
private val globalConfigManager = lazy { globalConfigManagerInitializer() }

fun getGlobalConfigManager(): GlobalConfigRepository = globalConfigManager.value
