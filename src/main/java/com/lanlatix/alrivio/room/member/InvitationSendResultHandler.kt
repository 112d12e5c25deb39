package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource as Resource2

internal class InvitationSendResultHandler(private val fragment: RoomMemberInfoFragment) : (Resource2<*>) -> Unit {
    override fun invoke(value: Resource2<*>) {
        // Success shows the sent tip and Failure goes to toastIfFailed; any other state is
        // ignored.
        when (value) {
            is Resource2.Success -> fragment.showInvitationSendTip()
            is Resource2.Failure -> toastIfFailed(value)
            else -> Unit
        }
    }
}
