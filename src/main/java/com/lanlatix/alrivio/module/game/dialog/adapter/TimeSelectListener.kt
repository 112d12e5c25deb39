package com.lanlatix.alrivio.module.game.dialog.adapter

/**
 * Told the hour and minute picked in [PKSelectTimeDialog].
 */
interface TimeSelectListener {
    fun onTimeSelected(hour: Int, minute: Int)
}
