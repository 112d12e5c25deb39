package com.lanlatix.alrivio.room.member.manager

/**
 * Kotlin's default lazy is synchronized, so every caller gets the same single instance.
 */
// The getter gets its own JVM name: getOnlineAudienceManager() below is the same manager under the Java-style name.
@get:JvmName("onlineAudienceManagerInstance")
val onlineAudienceManager: OnlineAudienceApi by lazy {
    OnlineAudienceManager()
}
fun getOnlineAudienceManager(): OnlineAudienceApi {
    return onlineAudienceManager
}
