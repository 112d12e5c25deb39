/*
 * Turns a couple-invite notification into a queued invite notice, then asks the manager to show
 * the next queued notice dialog.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleInviteNotify
import app.torlavel.CoupleNotify
import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.module.couple.data.CoupleType

internal fun CoupleManager.handleCoupleInviteNotify(notify: CoupleInviteNotify) {
    // A type value that CoupleType does not recognise drops the notification without queuing
    // anything.
    val coupleType = CoupleType.fromType(notify.type) ?: return
    enqueueCoupleNotice(CoupleNotify(CoupleNotifyType.Invite, coupleType, notify.userInfo))
    showNextCoupleNoticeDialog()
}
