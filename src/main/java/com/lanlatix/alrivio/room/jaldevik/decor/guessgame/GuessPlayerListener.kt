/*
 * Decor component contract that takes an integer progress value and a loading flag.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import com.lanlatix.alrivio.room.jaldevik.decor.DecorComponent

interface GuessPlayerListener : DecorComponent {

    fun setProgress(progress: Int)

    fun setLoading(loading: Boolean)
}
