/*
 * Renders one reply in a moment's comment list: the avatar, the truncated name, the reply text
 * with an optional addressee, an official badge and a formatted time. A tap on the row and a long
 * press are forwarded to the MomentItemCallback passed in at construction. A tap on the avatar, or
 * on a user inside the reply text, opens the "/userProfile" route instead. All listeners are set
 * again on every bind, so a recycled holder always acts on the item it currently shows.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment2.MomentItemCallback
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.data.MomentUserIsOffical
import com.lanlatix.alrivio.moment.widget.MomentReplyTextView
import app.moment.databinding.MomentCommentDetailBinding
import moment2.MomentReplyItem
import spantext.TextTruncationUtils
import app.moment.util.MomentTimeFormatter

class MomentCommentAdapter(
    private val momentUid: Long?,
    private val detailCallBack: MomentItemCallback,
) : ItemViewBinder<MomentReplyItem, BindingViewHolder<MomentCommentDetailBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MomentCommentDetailBinding>, item: MomentReplyItem) {
        holder.binding.root.setOnClickListener {
            // A plain tap hands the whole item to the callback's onItemBind.
            detailCallBack.onItemBind(item)
        }
        holder.binding.avatar.setOnClickListener {
            // The uid goes through withParam and is null when replyUserInfo is null.
            Router.build(holder.itemView.context, "/userProfile")
                .withParam("extra_uid", item.replyUserInfo?.uid)
                .start()
        }
        holder.binding.root.setOnLongClickListener {
            // The long press passes the pressed view and absoluteAdapterPosition, read at press
            // time. Returning true consumes the event, so no click follows it.
            detailCallBack.onItemClick(it, holder.absoluteAdapterPosition)
            true
        }

        holder.binding.avatar.setImageUrl(item.replyUserInfo?.url)
        holder.binding.tvName.text = TextTruncationUtils.truncateName(item.replyUserInfo?.name)

        val answerReplyUserId = 0L
        // An item counts as a reply to someone when it has answerReplyUserInfo or a non-zero
        // answerReplyId. In that case, if replyUid differs from answerUid, the text gets replyUid
        // and the addressee's name. In every other case it gets 0 and the replier's own name.
        if (item.answerReplyUserInfo != null || item.answerReplyId != 0L) {
            if (item.replyUid != item.answerUid) {
                holder.binding.replyContent.setReplyContent(item.replyUid, item.answerReplyUserInfo?.name, item.content.text, item.answerReplyUserInfo?.uid
                )
            } else {
                holder.binding.replyContent.setReplyContent(answerReplyUserId, item.replyUserInfo?.name, item.content.text, item.answerReplyUserInfo?.uid)
            }
        } else {
            holder.binding.replyContent.setReplyContent(answerReplyUserId, item.replyUserInfo?.name, item.content.text, item.answerReplyUserInfo?.uid)
        }

        holder.binding.replyContent.setOnReplyClickListener(ReplyUserClickListener(holder))

        if (item.replyUserType == MomentUserIsOffical.MOMENT_IS_OFFICAL.value) {
            holder.binding.ivOfficial.visible()
        } else {
            holder.binding.ivOfficial.gone()
        }

        // A missing createTs is formatted as 0.
        holder.binding.tvReplyTime.text = MomentTimeFormatter.formatTopicDate(item.createTs ?: 0L)
    }

    /**
     * Keeps the holder so the context is read when the click happens. withLong sends a non-null
     * id, unlike the avatar click.
     */
    private class ReplyUserClickListener(private val holder: BindingViewHolder<MomentCommentDetailBinding>) :
        MomentReplyTextView.OnReplyClickListener {
        override fun onReplyClick(userId: Long) {
            Router.build(holder.itemView.context, "/userProfile")
                .withLong("extra_uid", userId)
                .start()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentCommentDetailBinding> {
        val binding = MomentCommentDetailBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
