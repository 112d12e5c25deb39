package com.lanlatix.alrivio.room.member.manager

/**
 * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
 */
val onlineAudienceManager: OnlineAudienceApi by lazy {
    OnlineAudienceManager()
}
fun getOnlineAudienceManager(): OnlineAudienceApi {
    return onlineAudienceManager
}
