/*
 * Decor component contract that switches a seat's ready indicator on or off.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessReadyListener : DecorComponent {

    fun setReady(ready: Boolean)
}
