package com.lanlatix.frame.network.ban.data

/** A named set of hosts that serve the same thing (the API, the web pages, ...). */
data class HostGroup(
    val name: String,
    val hosts: List<BanHostNode>?,
) {
    val groupName: String get() = name

    fun containsHost(host: String): Boolean = hosts?.any { it.host == host } == true
}
