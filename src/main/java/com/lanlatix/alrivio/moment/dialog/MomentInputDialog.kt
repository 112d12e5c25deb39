package com.lanlatix.alrivio.moment.dialog

import android.os.Bundle
import androidx.fragment.app.viewModels
import app.moment.databinding.MomentInputBinding
import app.toast2.toastResource
import app.toast2.toastText
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.moment.R
import com.lanlatix.alrivio.moment.viewmodel.MomentListViewModel
import com.lanlatix.alrivio.moment.viewmodel.MomentViewModelFactory
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.view.viewBinding

/**
 * The comment box of a moment. Its arguments name the moment ("extra_topic_id"), its place in the
 * list ("extra_reply_topic_index") and, for an answer to a reply, the user and reply answered
 * ("extra_reply_uid", "extra_reply_user_name", "extra_reply_id"; 0 for a comment on the moment).
 * The text goes to the server; once it keeps the comment, [MomentReplyCallback] shows it in the
 * list and the box closes.
 */
class MomentInputDialog : BottomDialogFragment(R.layout.dialog_moment_comment_input) {

    /** Told of a comment the server kept, so the list shows it without reloading the moment. */
    interface MomentReplyCallback {
        /**
         * [momentUid] is the user answered (0 for the moment itself), [replyUid] the id the server
         * gave the new reply.
         */
        fun onReplyCallback(position: Int, topicId: Long, momentUid: Long, replyUid: Long, replyContent: String)
    }

    companion object {
        fun newInstance(arguments: Bundle): MomentInputDialog = MomentInputDialog().apply { this.arguments = arguments }
    }

    private val binding by viewBinding(MomentInputBinding::bind)

    private val momentListViewModel by viewModels<MomentListViewModel> { MomentViewModelFactory() }

    private var momentReplyCallback: MomentReplyCallback? = null

    /** The text sent last, shown in the list when the server keeps it. */
    private var sentText = ""

    fun setMomentReplyCallback(callback: MomentReplyCallback) {
        momentReplyCallback = callback
    }

    private fun topicId(): Long = arguments?.getLong("extra_topic_id") ?: 0L

    private fun replyUid(): Long = arguments?.getLong("extra_reply_uid") ?: 0L

    override fun initViews() {
        val replyName = arguments?.getString("extra_reply_user_name")
        if (replyUid() != 0L && !replyName.isNullOrEmpty()) {
            binding.editText.hint = "${ResourceUtils.getString(R.string.moment_topic_comment_reply_label)} $replyName"
        } else {
            binding.editText.setHint(R.string.moment_comment_hint)
        }
        binding.editText.requestFocus()
        binding.sendBtn.setOnClickListener {
            val text = binding.editText.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@setOnClickListener
            sentText = text
            binding.sendBtn.isEnabled = false
            val replyId = arguments?.getLong("extra_reply_id") ?: 0L
            momentListViewModel.addComment(topicId(), replyUid(), text, replyId)
        }
    }

    override fun observeViewModel() {
        momentListViewModel.commentResult.observe(viewLifecycleOwner) {
            binding.sendBtn.isEnabled = true
            when (it) {
                is Resource.Success -> {
                    val position = arguments?.getInt("extra_reply_topic_index") ?: -1
                    momentReplyCallback?.onReplyCallback(position, topicId(), replyUid(), it.data.replyId, sentText)
                    dismiss()
                }
                is Resource.Failure -> toastText(it.error.msg)
            }
        }
        momentListViewModel.operationLimitState.observe(viewLifecycleOwner) {
            binding.sendBtn.isEnabled = true
            toastResource(R.string.momnet_comment_more_than_time)
        }
    }
}
