/*
 * Fills SeatInviteFragment.micIndex from its arguments bundle, which the router calls with the
 * fragment as target.
 */
package com.lanlatix.alrivio.room.jaldevik.invite

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

class SeatInviteFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as SeatInviteFragment
        // If there are no arguments, the current value is kept. A missing or non-MicIndex entry
        // sets micIndex to null.
        target.micIndex = when {
            target.arguments == null -> target.micIndex
            else -> target.arguments?.getSerializable("extra_mic_seat_index") as? MicIndex
        }
    }
}
