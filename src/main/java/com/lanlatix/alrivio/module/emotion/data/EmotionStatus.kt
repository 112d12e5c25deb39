package com.lanlatix.alrivio.module.emotion.data

/**
 * Status of an emotion as the server sends it in EmotionInfo.status; OFFLINE ones are taken down.
 */
enum class EmotionStatus(val status: Int) {
    OFFLINE(2)
}
