package com.lanlatix.frame.network.ban.data

import com.google.gson.annotations.SerializedName

/**
 * The anti-ban config in effect. CHOSEN JSON names (the config server must use them). A field
 * left out (null) takes the value of the level below: uid group over country over payload.
 */
data class NetAntiBanConfig(
    @SerializedName("host_groups") val hostGroups: List<HostGroup>? = null,
    @SerializedName("host_mapping") val hostMapping: Map<String, List<String>>? = null,
    @SerializedName("host_replace_map") val hostReplaceMap: Map<String, String>? = null,
    @SerializedName("dns_map") val dnsMap: Map<String, String>? = null,
    @SerializedName("enabled") val enabled: Boolean? = null,
    @SerializedName("min_version") val minVersion: Int? = null,
    @SerializedName("fetch_enabled") val fetchEnabled: Boolean? = null,
) {
    /** This config with each field that [over] sets taken from [over]. */
    fun overlay(over: NetAntiBanConfig?): NetAntiBanConfig = if (over == null) this else NetAntiBanConfig(
        over.hostGroups ?: hostGroups,
        over.hostMapping ?: hostMapping,
        over.hostReplaceMap ?: hostReplaceMap,
        over.dnsMap ?: dnsMap,
        over.enabled ?: enabled,
        over.minVersion ?: minVersion,
        over.fetchEnabled ?: fetchEnabled,
    )

    companion object {
        fun merge(payload: ConfigPayload, countryConfig: NetAntiBanConfig?, uidGroup: UidGroup?): NetAntiBanConfig =
            (payload.base ?: NetAntiBanConfig()).overlay(countryConfig).overlay(uidGroup?.config)
    }
}

/** The whole remote document: the base config, one per country code, and uid groups. */
data class ConfigPayload(
    @SerializedName("base") val base: NetAntiBanConfig? = null,
    @SerializedName("country_configs") val countryConfigs: Map<String, NetAntiBanConfig> = emptyMap(),
    @SerializedName("uid_groups") val uidGroups: List<UidGroup> = emptyList(),
)

/** Users who get their own config. */
data class UidGroup(
    @SerializedName("uids") val uids: List<Long> = emptyList(),
    @SerializedName("config") val config: NetAntiBanConfig? = null,
)
