package com.lanlatix.alrivio.network

/**
 * The release build's server hosts: the API (https://host/api/) and the web socket
 * (wss://host/api/websocket) stand on the same hosts; the first is the default, the others are
 * the ones the host group falls back to.
 */
object HostConfig {
    fun getHost(): String = NetworkHosts.apiHosts.first()

    fun getApiHosts(): List<String> = NetworkHosts.apiHosts

    fun getWebSocketHosts(): List<String> = NetworkHosts.apiHosts
}
