package com.lanlatix.alrivio.couple.fragment

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.couple.data.CPUserInfo

class WeddingInvitationDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // Throws ClassCastException when bound to anything other than WeddingInvitationDialog.
        val t = target as WeddingInvitationDialog
        // Without arguments the current value is kept; otherwise it is replaced by the argument (or null)
        var value = if (t.arguments == null) {
            t.userInfo
        } else {
            // The key must match the one used when opening the dialog; otherwise userInfo becomes
            // null.
            t.arguments?.getParcelable<CPUserInfo>("wedding_invitation_card_user_info") as? CPUserInfo
        }
        t.userInfo = value
    }

}
