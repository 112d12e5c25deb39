/*
 * Shows a level-up dialog for a couple level-up notification on the current activity.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.dialog.CoupleLevelUpDialog
import com.lanlatix.alrivio.module.couple.data.CoupleLevelUpNotify

internal fun CoupleManager.handleCoupleLevelUpNotify(notify: CoupleLevelUpNotify) {
    // If there is no current activity, or it is not a FragmentActivity, the notification is
    // dropped, because the dialog needs a support fragment manager.
    val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
    CoupleLevelUpDialog.newInstance(notify).show(activity.supportFragmentManager)
}
