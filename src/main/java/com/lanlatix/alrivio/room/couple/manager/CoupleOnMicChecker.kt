/*
 * A contract with a single entry point, startCheck, for starting the couple on-mic check.
 */
package com.lanlatix.alrivio.room.couple.manager

interface CoupleOnMicChecker {
    fun startCheck()
}
