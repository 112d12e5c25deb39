package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource as Resource2

internal class ToastAndDismissHandler(private val fragment: RoomMemberInfoFragment) : (Resource2<*>) -> Unit {
    override fun invoke(value: Resource2<*>) {
        // Every result goes to toastIfFailed first; only a success then dismisses.
        toastIfFailed(value)
        if (value is Resource2.Success) {
            fragment.dismiss()
        }
    }
}
