package com.lanlatix.alrivio.couple.countdown

/**
 * Told by CountDownView when its count down to the wedding reaches zero.
 */
interface CountDownCallback {
    fun onFinish()
}
