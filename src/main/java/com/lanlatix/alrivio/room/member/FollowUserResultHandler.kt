/*
 * Passes each follow result to toastIfFailed; the handler itself changes no fragment state.
 */
package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource

internal object FollowUserResultHandler : (Resource<*>) -> Unit {
    override fun invoke(p1: Resource<*>) {
        toastIfFailed(p1)
    }
}
