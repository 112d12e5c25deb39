package com.lanlatix.frame.network.ban.data

/** A host the app may use, with its [priority]: a host of higher priority is tried first. */
data class BanHostNode(
    val host: String,
    val priority: Int,
) {
    /** The probe prefers hosts of higher weight: the priority. */
    val weight: Int get() = priority
}
