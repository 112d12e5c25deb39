package com.lanlatix.frame.network.sp

import preference.CachedPreferenceService

/** The host last chosen for one host key (a group of interchangeable hosts), kept across starts. */
class NetHostPref(hostKey: String) : CachedPreferenceService({ "pref_net_host" }, { hostKey }) {
    var currentHost by PrefDelegate("key_current_host", "")
}
