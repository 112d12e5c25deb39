/*
 * Decor component contract that receives a GuessSeatState value through onSeatState.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessSeatStateListener : DecorComponent {

    fun onSeatState(state: GuessSeatState)
}
