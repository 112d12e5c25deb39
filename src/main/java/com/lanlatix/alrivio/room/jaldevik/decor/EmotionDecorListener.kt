/*
 * Decor capability that plays an emotion; isDefaultPic defaults to true.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import app.emotion2.SendEmotionNotify

interface EmotionDecorListener: DecorComponent {
    fun playEmotion(emotion: SendEmotionNotify, isDefaultPic: Boolean = true)
}
