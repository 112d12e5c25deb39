/*
 * Defines two verifier kinds, each mapped to an integer code in type.
 */
package com.lanlatix.frame.network.data

enum class DohIpVerifierType(val type: Int) {
    TCP_REACHABILITY_VERIFIER(1),

    HTTPS_VERIFIER(2);

    companion object
}
