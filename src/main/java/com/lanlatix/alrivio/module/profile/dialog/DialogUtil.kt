/*
 * Builds and shows the profile's more-actions sheet, with a report entry plus either an
 * add-to-blacklist or a remove-from-blacklist entry. A selection is dispatched by item view id.
 * Report opens a routed report dialog chosen by reportType, adding to the blacklist asks for
 * confirmation first, and removal runs at once. Each choice also logs a profile_menu click event.
 * The blacklist change itself is left to the caller's callbacks.
 */
package com.lanlatix.alrivio.module.profile.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.frame.commonui.dialogfragment.CommonTextActionDialog
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.profile.data.ReportFrom
import com.lanlatix.alrivio.profile.data.ReportType
import com.lanlatix.alrivio.module.profile.stat.ProfileMenuStatEvent
import app.view.ResourceUtils

fun showReportUserActionDialog(fragmentManager: FragmentManager, uid: Long, isBlocked: Boolean, addToBlackList: () -> Unit, deleteBlackList: () -> Unit, reportType: ReportType, reportFrom: ReportFrom) {
    val builder = CommonTextActionDialog.Builder()
        .addItem(R.string.profile_report, R.id.key_profile_report)
    // Only one blacklist entry is added, matching the current state, so the sheet holds two items.
    if (isBlocked) {
        builder.addItem(R.string.profile_remove_black_list, R.id.key_profile_remove_blacklist)
    } else {
        builder.addItem(R.string.profile_add_to_black_list, R.id.key_profile_add_blacklist)
    }
    builder.setListener(object : CommonTextActionDialog.ActionListener {
            override fun onItemSelected(viewId: Int) {
                when (viewId) {
                    R.id.key_profile_report -> {
                        // Only OTHER and IM_CHAT open a dialog; for other report types nothing
                        // opens, but the click is still logged below.
                        if (reportType == ReportType.OTHER) {
                            (Router.getFragment("/common_report") as BaseDialogFragment?)?.let {
                                // If the router returns null, nothing is shown; the common report
                                // gets the uid and the scene number of reportFrom.
                                it.arguments = Bundle().apply {
                                    putLong("extra_uid", uid)
                                    putInt("extra_report_from", reportFrom.scene)
                                }
                                it.show(fragmentManager)
                            }
                        } else if (reportType == ReportType.IM_CHAT) {
                            (Router.getFragment("/im_report") as BaseDialogFragment?)?.let {
                                // The IM report receives only the uid, with no report scene.
                                it.arguments = Bundle().apply {
                                    putLong("extra_uid", uid)
                                }
                                it.show(fragmentManager)
                            }
                        }

                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            category.set(ProfileMenuStatEvent.Btn.REPORT)
                        }.report()
                    }
                    R.id.key_profile_add_blacklist -> {
                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            category.set(ProfileMenuStatEvent.Btn.ADD_BLOCKED_LIST)
                        }.report()

                        // addToBlackList runs only on the positive button; the negative button or
                        // cancelling leaves the list unchanged.
                        CommonDialog.CommonDialogBuilder()
                            .setTitle(ResourceUtils.getString(R.string.profile_add_black_confirm_title))
                            .setMessage(ResourceUtils.getString(R.string.profile_add_black_confirm))
                            .setPositiveClickListener { addToBlackList() }
                            .setNegativeClickListener { }
                            .setCancelable(true)
                            .build().show(fragmentManager, "AddBlackListConfirm")
                    }
                    R.id.key_profile_remove_blacklist -> {
                        // Removal needs no confirmation, and the callback runs before the click is
                        // logged.
                        deleteBlackList()

                        ProfileMenuStatEvent(CommonEventValue.Action.BTN_CLICK).apply {
                            category.set(ProfileMenuStatEvent.Btn.REMOVE_BLOCKED_LIST)
                        }.report()
                    }
                }
            }
        }).build().show(fragmentManager, "ProfileMoreActionDialog")
}
