/*
 * Passes every result to toastIfFailed first, then dismisses the fragment only when the result is
 * a success.
 */
package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource

internal class ToastAndDismissHandler(private val fragment: RoomMemberInfoFragment) : (Resource<*>) -> Unit {
    override fun invoke(value: Resource<*>) {
        toastIfFailed(value)
        if (value is Resource.Success) {
            fragment.dismiss()
        }
    }
}
