/*
 * Shows a small dropdown of delete and report actions under a long-pressed reply, built once in
 * the constructor from the reply's ids. MomentTimeFormatter checks on the reply's and the moment's
 * authors decide which actions appear. A tap closes the popup and hands the ids to ReplyCallback.
 * Callers construct it, then call show with the anchor view.
 */
package com.lanlatix.alrivio.moment.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.view.isVisible
import app.moment.databinding.ReplyOperationDialogBinding
import app.moment.util.MomentTimeFormatter
import app.moment2.ReplyCallback
import moment2.MomentReportExtraParam

/**
 * The popup of a long-pressed reply: the reply's author, the moment's author or a moderator may
 * delete it, anyone but its author may report it.
 */
class ReplyOperationPopup(
    context: Context,
    private val topicUid: Long,
    private val replyUid: Long,
    private val topicId: Long,
    private val replyId: Long,
    private val extraParam: MomentReportExtraParam,
    private val callback: ReplyCallback
) : PopupWindow(context) {

    private val binding = ReplyOperationDialogBinding.inflate(LayoutInflater.from(context))

    init {
        contentView = binding.root
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable together with outside-touchable lets a back press or a tap outside close the
        // popup.
        isFocusable = true
        isOutsideTouchable = true
        val canDelete = MomentTimeFormatter.isCurrentUser(replyUid) ||
            MomentTimeFormatter.isCurrentUser(topicUid) ||
            MomentTimeFormatter.isManageableUser(replyUid)
        val canReport = !MomentTimeFormatter.isCurrentUser(replyUid)
        binding.tvDelete.isVisible = canDelete
        binding.tvReport.isVisible = canReport
        // The divider shows only when both rows do; for example, your own reply gives canDelete
        // true and canReport false, so there is no divider.
        binding.divider.isVisible = canDelete && canReport
        binding.tvDelete.setOnClickListener {
            // The popup closes before the callback runs, so it is gone even if the callback opens
            // a dialog.
            dismiss()
            callback.onReplyDelete(replyId, topicId, replyUid)
        }
        binding.tvReport.setOnClickListener {
            dismiss()
            callback.onReplyReport(replyUid, extraParam)
        }
    }

    fun show(anchor: View) {
        // Drops down from the anchor's bottom-left corner at the content's own wrapped size.
        showAsDropDown(anchor)
    }
}
