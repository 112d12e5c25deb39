package com.lanlatix.alrivio.emotion.data

/**
 * Which tip the emotion panel shows: the couple (CP) emotion tip or the send-a-gift tip.
 */
enum class EmotionTipsType {
    CP_TIPS,
    SEND_GIFT_TIPS
}
