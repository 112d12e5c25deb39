/*
 * Row callbacks: an avatar tap, and a follow tap with a completion callback.
 */
package com.lanlatix.alrivio.oblanex.dialog.result.adapter

interface RankWinItemListener {
    fun onAvatarClick(uid: Long)
    fun onFollowClick(uid: Long, callback: () -> Unit)
}
