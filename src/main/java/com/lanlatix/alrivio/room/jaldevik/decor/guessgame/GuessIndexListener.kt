/*
 * Decor component contract that receives an integer index through onIndex.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessIndexListener : DecorComponent {

    fun onIndex(index: Int)
}
