/*
 * Callback pair for the start and end of a cover animation, each given the from and to values.
 */
package com.lanlatix.alrivio.game.redpacket.view

interface RedCoverListener {
    fun onCoverAnimStart(from: Int, to: Int)

    fun onCoverAnimEnd(from: Int, to: Int)

}
