package com.lanlatix.frame.network.sp

import preference.CachedPreferenceService

/** The network settings kept across starts: the last anti-ban config and host replacements, as JSON. */
object NetPref : CachedPreferenceService({ "pref_net" }) {
    private var antiBanValue by PrefDelegate("key_anti_ban", "")
    private var replaceHostsValue by PrefDelegate("key_replace_hosts", "")

    fun getAntiBan(): String = antiBanValue

    fun setAntiBan(json: String) {
        antiBanValue = json
    }

    fun getReplaceHostsJson(): String = replaceHostsValue
}
