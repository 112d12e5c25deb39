package com.lanlatix.frame.network.data

/** Why a request to a host failed; a host that keeps failing is swapped for another. */
enum class HostError {
    UNKNOWN_HOST,
    CONNECT_EXCEPTION,
    SOCKET_TIMEOUT,
    OTHER_EXCEPTION,
}
