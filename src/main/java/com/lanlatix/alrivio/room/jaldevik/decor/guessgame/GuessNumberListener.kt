/*
 * Decor component contract that receives an integer number through onNumber.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessNumberListener : DecorComponent {

    fun onNumber(number: Int)
}
