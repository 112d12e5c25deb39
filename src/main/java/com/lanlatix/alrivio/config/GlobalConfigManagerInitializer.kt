package com.lanlatix.alrivio.config

import com.lanlatix.alrivio.App

/** The app's [GlobalConfigManager]: its requests go through the app's network service. */
internal fun globalConfigManagerInitializer(): GlobalConfigManager {
    val api by lazy { App.instance.networkService.getService(GlobalConfigApi::class.java) }
    return GlobalConfigManager { types -> api.getGlobalConfig(GetGlobalConfigReq(types)) }
}
