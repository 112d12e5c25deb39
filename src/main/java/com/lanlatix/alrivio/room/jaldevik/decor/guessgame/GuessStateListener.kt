/*
 * Decor component contract that receives a GuessSpeakState value through setState.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessStateListener : DecorComponent {

    fun setState(state: GuessSpeakState)
}
