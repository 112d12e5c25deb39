package com.lanlatix.alrivio.room.wedding.datasource

/**
 * Single shared instance, built on first access and used by every view model.
 */
val weddingRedPacketManager: WeddingRedPacketManager2 by lazy {
    createWeddingRedPacketManager()
}
