/*
 * Callbacks from on-mic list rows, keyed by the user's id.
 */
package com.lanlatix.alrivio.room.jaldevik.onmic

interface OnMicListener {
    fun onAvatarClick(uid: Long)
    fun onOpApply(userId: Long, isApplied: Boolean)
}
