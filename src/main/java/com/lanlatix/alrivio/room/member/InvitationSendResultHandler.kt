/*
 * Reacts to an invitation request result: success shows the fragment's sent tip, failure goes to
 * toastIfFailed, and other states do nothing.
 */
package com.lanlatix.alrivio.room.member

import app.toast2.toastIfFailed
import com.lanlatix.frame.base.Resource

internal class InvitationSendResultHandler(private val fragment: RoomMemberInfoFragment) : (Resource<*>) -> Unit {
    override fun invoke(value: Resource<*>) {
        when (value) {
            is Resource.Success -> fragment.showInvitationSendTip()
            is Resource.Failure -> toastIfFailed(value)
            else -> Unit
        }
    }
}
