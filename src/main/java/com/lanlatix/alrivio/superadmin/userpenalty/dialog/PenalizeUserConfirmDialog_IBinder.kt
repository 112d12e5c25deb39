/*
 * Fills PenalizeUserConfirmDialog's message and userInfo from its fragment arguments, leaving both
 * untouched when there are no arguments.
 */
package com.lanlatix.alrivio.superadmin.userpenalty.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.profile.data.UserInfo

class PenalizeUserConfirmDialog_IBinder : RouterBinder {
    @Suppress("DEPRECATION")
    override fun bind(target: Any) {
        target as PenalizeUserConfirmDialog
        target.message = (if (target.arguments == null) {
            target.message
        } else {
            val arguments = target.arguments
            arguments?.getString("extra_message")
        } ?: target.message)
        // Unlike message, userInfo becomes null when arguments exist but hold no UserInfo under
        // "extra_user_info".
        target.userInfo = if (target.arguments == null) {
            target.userInfo
        } else {
            val arguments2 = target.arguments
            arguments2?.getParcelable<Parcelable>("extra_user_info") as? UserInfo
        }
    }
}
