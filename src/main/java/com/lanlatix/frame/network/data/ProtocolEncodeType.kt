package com.lanlatix.frame.network.data

/**
 * How a binary socket frame's payload is encoded: the low four bits of its first byte, also sent
 * to the server in the x-protocol-encode header. CHOSEN wire value: 1 = gzip.
 */
enum class ProtocolEncodeType(val type: Byte) {
    ENCODE_BY_GZIP(1),
}
