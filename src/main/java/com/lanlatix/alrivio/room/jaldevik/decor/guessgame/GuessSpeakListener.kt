/*
 * Decor component contract that switches a seat's speaking overlay on or off.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessSpeakListener : DecorComponent {

    fun setSpeaking2(speaking: Boolean)
}
