/*
 * Copies extra_single_pk_time from the target's arguments into selectedPKTime, accepting an int or
 * a numeric string and otherwise keeping its current value.
 */
package com.lanlatix.alrivio.pk.singlepk.dialog

import com.lanlatix.frame.router.RouterBinder

class InviteSinglePKDialog_IBinder : RouterBinder {

    override fun inject(target: Any) {
        target as InviteSinglePKDialog
        val arg = target.arguments
        target.selectedPKTime = if (arg != null) {
            arg.getInt(
                "extra_single_pk_time",
                arg.getString("extra_single_pk_time")?.toIntOrNull() ?: target.selectedPKTime
            )
        } else {
            target.selectedPKTime
        }
    }

}
