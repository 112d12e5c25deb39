/*
 * Persists the JSBridge host whitelist as one string preference, empty by default, through a
 * delegated property on a cached preference service.
 */
package com.lanlatix.alrivio.webview

import preference.CachedPreferenceService
import preference.CachedPreferenceService.PrefFlagProperty

/**
 * @Description
 * JSBridge相关配置数据持久化管理类
 */
object JSBridgePrefs : CachedPreferenceService({ JSBridgePrefs::class.java }) {

    private val whiteHostSetPref = PrefFlagProperty("key_white_host_set", "")
    var whiteHostSet: String by whiteHostSetPref
}
