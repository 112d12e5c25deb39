/*
 * Draws the activity-reward entry of the session list as a chat-style row, with an unread badge,
 * the last reward time, a fixed title and icon, and the activity name as the preview text. Tapping
 * the row routes to the activity reward screen from the current activity. Every bind sets each
 * field again, so a recycled holder never shows values left over from an earlier item.
 */
package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListActivityMessage
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.message.R
import message.binding.ChatItemBinding

class ActivityMessageViewBinder: ItemViewBinder<SessionListActivityMessage, BindingViewHolder<ChatItemBinding>>() {
    companion object {
        private fun openActivityReward(view: View) {
            // Does nothing when there is no current activity to route from.
            val activity = AppUtil.currentActivity() ?: return
            Router.route(activity, "/activity_reward").start()
        }
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ChatItemBinding>, item: SessionListActivityMessage) {
        holder.binding.msgNumDot.setDotCount(DotCount(item.rewardInfo.unreadCount))
        val timestamp = item.rewardInfo.lastRewardTime
        // A null or zero time both count as having no reward time, so the text is cleared rather
        // than formatted.
        if (timestamp != null && timestamp != 0L) {
            holder.binding.timeText.text = MessageTimeFormatter.formatMessageTime(timestamp)
        } else {
            holder.binding.timeText.text = ""
        }
        // Removes any input filters on the preview view so that none of them trims or changes the
        // activity name.
        holder.binding.msgText.filters = arrayOf()
        holder.binding.nameText.text = ResourceUtils.getString(R.string.message_activity_message)
        holder.binding.msgText.text = item.rewardInfo.activityName ?: ""
        holder.binding.avatar.setActualImageResource(R.drawable.message_activity_msg_ic)

        // Clicks on the root are turned off, and the tap handler sits on chatItemLayout instead.
        holder.binding.root.setClickEnabled(false)
        holder.binding.chatItemLayout.setOnClickListener { openActivityReward(it) }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatItemBinding> {
        val binding = ChatItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
