package com.lanlatix.alrivio.moment.dialog

import androidx.core.view.isVisible
import app.moment.databinding.MomentActionSheetBinding
import app.moment.util.MomentTimeFormatter
import app.moment2.MomentActionCallback
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.moment.R
import com.lanlatix.frame.mvvm.view.viewBinding
import moment2.TopicContentInfo

/**
 * The action sheet of a moment: its author or a moderator may delete it, a moderator may pin it,
 * anyone but its author may report it. Each action closes the sheet first.
 */
class MomentOperationDialog(
    private val callback: MomentActionCallback,
    private val topicContent: TopicContentInfo
) : BottomDialogFragment(R.layout.dialog_moment_operation) {

    private val binding by viewBinding(MomentActionSheetBinding::bind)

    override fun initViews() {
        val isMine = MomentTimeFormatter.isCurrentUser(topicContent.uid)
        val isManageable = MomentTimeFormatter.isManageableUser(topicContent.uid)
        binding.tvSticky.isVisible = isManageable
        binding.tvDelete.isVisible = isMine || isManageable
        binding.tvReport.isVisible = !isMine
        binding.tvSticky.setOnClickListener {
            dismiss()
            callback.onMomentSticky(topicContent.topicId)
        }
        binding.tvDelete.setOnClickListener {
            dismiss()
            callback.onMomentDelete(topicContent.topicId, topicContent.uid)
        }
        binding.tvReport.setOnClickListener {
            dismiss()
            callback.onMomentReport(topicContent)
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
