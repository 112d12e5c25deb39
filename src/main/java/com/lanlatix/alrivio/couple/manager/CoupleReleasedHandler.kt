/*
 * Records a dissolved relationship with the manager, then queues a break-up notice and shows the
 * next queued notice dialog.
 */
package com.lanlatix.alrivio.couple.manager

import app.backpack.CoupleReleasedNotify
import app.torlavel.CoupleNotify
import com.lanlatix.alrivio.couple.data.CoupleNotifyType
import com.lanlatix.alrivio.module.couple.data.CoupleType

internal fun CoupleManager.handleCoupleReleasedNotify(notify: CoupleReleasedNotify) {
    // A type value that CoupleType does not recognise returns before any manager state is touched.
    val coupleType = CoupleType.fromType(notify.type) ?: return
    // Runs before the notice is queued and shown.
    onIntimacyDissolved(notify.userInfo.cpUid, notify.type)
    enqueueCoupleNotice(CoupleNotify(CoupleNotifyType.BreakUp, coupleType, notify.userInfo))
    showNextCoupleNoticeDialog()
}
