package com.lanlatix.alrivio.effect

import com.google.gson.reflect.TypeToken
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.network.sp.NetPref
import com.lanlatix.frame.tceffect.HostResolver

/**
 * App's backup hosts for the TC effect SDK: the host replacements the network layer keeps in
 * [NetPref] (JSON map old host -> new host), the same ones its HTTP requests switch to.
 */
class BackupHostResolver : HostResolver {
    override fun resolve(host: String): String? {
        val json = NetPref.getReplaceHostsJson()
        if (json.isEmpty()) return null
        val replaceHosts: Map<String, String>? = try {
            getGson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
        return replaceHosts?.get(host)?.takeIf { it.isNotEmpty() && it != host }
    }
}
