/*
 * Binds common-message entries into the shared chat row; only GiftNotice fills in a name, avatar
 * and text. The unread dot comes from the count. The text and current-time label appear only when
 * the count is above zero. Taps are routed by the same message type, and only GiftNotice opens
 * "/gift_notice_message". Swiping is disabled.
 */
package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListCommonMessage
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.message.data.CommonMessageType
import message.binding.ChatItemBinding
import app.view.ResourceUtils
import app.view.ResourceUtils as StringResources

internal class SessionNoticeViewBinder : ItemViewBinder<SessionListCommonMessage, BindingViewHolder<ChatItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ChatItemBinding>, item: SessionListCommonMessage) {
        val unReadCount = item.count
        holder.binding.msgNumDot.setDot(DotCount(unReadCount))

        // Clears all input filters, which TextView would otherwise apply to the text set below.
        holder.binding.msgText.filters = arrayOf()
        when (item.messageType) {
            CommonMessageType.GiftNotice -> {
                holder.binding.nameText.text = StringResources.getString(R.string.message_gift_notice)
                // For example, a count of 3 shows the new-message string, while a count of 0
                // leaves the text empty.
                holder.binding.msgText.text = if (unReadCount > 0) StringResources.getString(R.string.message_gift_notice_new_msg) else ""
                holder.binding.avatar.setImageUrl(ResourceUtils.getResUri(R.drawable.message_gift_notice_ic).toString())
            }
            else -> {
                // do nothing
            }
        }
        // Same rule as the message text: the current time when the count is above zero, otherwise
        // empty.
        holder.binding.timeText.text = if (unReadCount > 0) MessageTimeFormatter.formatMessageTime(System.currentTimeMillis()) else ""
        holder.binding.root.setSwipeEnabled(false)
        holder.binding.chatItemLayout.setOnClickListener {
            // If no base activity can be found from the clicked view, the tap is ignored.
            val activity = it.findBaseActivity() ?: return@setOnClickListener
            // The type is read from the item captured when this listener was set at bind time.
            when (item.messageType) {
                CommonMessageType.GiftNotice -> {
                    Router.build(activity, "/gift_notice_message").start()
                }
                else -> {
                    // do nothing
                }
            }
        }
    }

    /**
     * Inflated with attachToParent false, because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatItemBinding> {
        return BindingViewHolder(ChatItemBinding.inflate(inflater, parent, false))
    }
}
