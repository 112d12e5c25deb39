/*
 * When invoked, shows a red-themed confirm dialog about releasing the existing Couple
 * relationship. Cancel only closes the dialog. Confirm hands the original partner's uid and
 * intimacy id to the manager's relieve call.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.backpack.CoupleInfo
import app.couple.style.coupleTypeLabel
import app.view.ResourceUtils
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.commonui.widget.data.CommonThemeColor
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType

internal class InviteNewCpRemindAction(private val activity: FragmentActivity,
                                       private val manager: CoupleManager,
                                       private val originCpUserInfo: CoupleInfo
) : Function0<Unit> {

    override fun invoke() {
        CommonDialog.CommonDialogBuilder()
            .setThemeColor(CommonThemeColor.RED.value)
            .setContent(ResourceUtils.getString(R.string.couple_release_relationship, coupleTypeLabel(CoupleType.Couple)))
            .setShowNegative(true)
            .setNegativeText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_cancel))
            .setPositiveText(ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_relieve))
            .setOnPositiveClick {
                // The type passed is fixed to CoupleType.Couple and is not read from
                // originCpUserInfo.
                manager.invokeRelieveIntimacyAndTip(originCpUserInfo.cpUid, CoupleType.Couple, originCpUserInfo.intimacyId)
            }
            .build()
            .show(activity.supportFragmentManager)
    }
}
