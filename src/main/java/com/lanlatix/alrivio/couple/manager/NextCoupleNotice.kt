/*
 * Shows the next queued couple notice, choosing the manager's dialog method by notify type. Each
 * dialog gets a dismiss callback that, on the main thread, clears the dialog-showing flag and then
 * asks the manager for the next notice.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.torlavel.CoupleNotify
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.data.CoupleNotifyType

/**
 * Desc 执行下次CP提醒
 */
internal fun showNextCoupleNotice(notify: CoupleNotify, manager: CoupleManager) {
    val activity = (AppUtil.getCurrentActivity() as? FragmentActivity)
    val dismiss = Runnable {
        manager.runOnMain {
            manager.setCoupleDialogShowing(false)
            manager.invokeShowNextCoupleNoticeDialog()
        }
    }
    // With no FragmentActivity, dismiss runs at once, so the queue moves on instead of waiting for
    // a dialog that never appears.
    if (activity == null) {
        dismiss.run()
        return
    }
    val type = notify.notifyType
    when(type) {
        CoupleNotifyType.Invite -> manager.invokeShowInviteNotice(notify, activity, dismiss)
        CoupleNotifyType.BreakUp -> manager.invokeShowBreakupNotice(notify, activity, dismiss)
        CoupleNotifyType.Proposed -> manager.invokeShowProposedNotice(notify, activity, dismiss)
        CoupleNotifyType.CpParty ->  manager.invokeShowCpPartyNotify(notify, activity, dismiss)
        else -> {
        }
    }
}
