package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource as Resource2

/**
 * Passes every result to toastIfFailed and does nothing else, whether it succeeds or fails.
 */
internal object FollowUserResultHandler : (Resource2<*>) -> Unit {
    override fun invoke(p1: Resource2<*>) {
        toastIfFailed(p1)
    }
}
