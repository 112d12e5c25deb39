/*
 * The lookup matches the value, not the name, so fromValue("default") gives Google and
 * fromValue("Google") gives null.
 */
package com.lanlatix.alrivio.module.wallet.data

enum class PayChannel constructor(val value: String) {
    Google("default");

    companion object {
        fun fromValue(channel: String): PayChannel? {
            return PayChannel.entries.find { it.value == channel }
        }
    }
}
