/*
 * Contract for checking whether a user can be invited and inviting them to a mic seat.
 */
package com.lanlatix.alrivio.room.ludo.match

import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

interface InviteCallback {
    fun isInvitable(uid: Long): Boolean
    fun onMicInvite(micIndex: MicIndex, uid: Long)
}
