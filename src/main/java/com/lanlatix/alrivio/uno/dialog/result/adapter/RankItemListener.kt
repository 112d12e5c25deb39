/*
 * Callbacks a rank row raises for follow and avatar taps.
 */
package com.lanlatix.alrivio.uno.dialog.result.adapter

interface RankItemListener {
    fun onFollowClick(playerId: Long, rank: Int)
    fun onAvatarClick(playerId: Long)
}
