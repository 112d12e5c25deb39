/*
 * Callback that receives the player id of a tapped result-row avatar.
 */
package com.lanlatix.alrivio.okey101.dialog.result.adapter

fun interface AvatarClickListener {
    fun onAvatarClick(playerId: Long)
}
