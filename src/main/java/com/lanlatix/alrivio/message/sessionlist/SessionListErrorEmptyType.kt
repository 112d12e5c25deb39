/*
 * Tells an empty session list apart from one that failed to load over the network.
 */
package com.lanlatix.alrivio.message.sessionlist

enum class SessionListErrorEmptyType {

    ListEmpty,
    NetError
}
