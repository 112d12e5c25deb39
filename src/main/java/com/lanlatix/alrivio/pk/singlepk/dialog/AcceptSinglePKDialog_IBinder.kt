/*
 * Copies the invite notification from the arguments into the dialog; a missing or wrong-typed
 * extra gives null, and no arguments keeps the current value.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.pk.data.SinglePKInviteNotify

class AcceptSinglePKDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with(target as AcceptSinglePKDialog) {
            inviteNotify = if (arguments == null) inviteNotify else arguments?.getParcelable("extra_single_pk_invite_notify") as? SinglePKInviteNotify
        }
    }
}
