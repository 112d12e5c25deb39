package com.lanlatix.alrivio.module.call.data

/**
 * Where a request to join a call came from; [from] is what the call statistics report as the source.
 */
enum class JoinCallFrom(val from: String) {
    MATCH("match")
}
