/*
 * Payment channel codes; the single Google entry maps to "default".
 */
package com.lanlatix.alrivio.wallet.data

enum class PayChannel(val value: String) {
    Google("default")
}
