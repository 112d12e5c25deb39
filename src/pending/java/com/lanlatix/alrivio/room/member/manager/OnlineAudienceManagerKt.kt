package com.lanlatix.alrivio.room.member.manager

/**
 * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
 */
private val onlineAudienceManagerLazy = lazy {
    OnlineAudienceManager()
}
fun getOnlineAudienceManager(): OnlineAudienceApi {
    return onlineAudienceManagerLazy.value
}
