/*
 * Binds a fixed family-news entry into the shared chat row layout of a multi-type list. The unread
 * dot comes from the item's count. The name, message text and avatar come from fixed resources.
 * The time shown is the clock time at bind, not a time carried by the item. Tapping the row opens
 * the "/family/join_apply" route from the hosting activity.
 */
package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListFamilyNew
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.dot.DotCount
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import message.binding.ChatItemBinding
import app.view.ResourceUtils
import app.view.ResourceUtils as StringResources

internal class FamilyNewsViewBinder : ItemViewBinder<SessionListFamilyNew, BindingViewHolder<ChatItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ChatItemBinding>, item: SessionListFamilyNew) {
        val unReadCount = item.count
        holder.binding.msgNumDot.setDot(DotCount(unReadCount))

        holder.binding.nameText.text = StringResources.getString(R.string.family_news)
        holder.binding.msgText.text = StringResources.getString(R.string.family_news_message)
        holder.binding.avatar.setImageUrl(ResourceUtils.getResUri(R.drawable.family_news_ic).toString())
        // The time is recomputed on each bind, so it shows when the row was last bound.
        holder.binding.timeText.text = MessageTimeFormatter.formatMessageTime(System.currentTimeMillis())
        // Swiping is turned off for this row.
        holder.binding.root.setSwipeEnabled(false)
        holder.binding.chatItemLayout.setOnClickListener {
            // If no base activity can be found from the clicked view, the tap is ignored.
            val activity = it.findBaseActivity() ?: return@setOnClickListener
            Router.build(activity, "/family/join_apply").start()
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatItemBinding> {
        return BindingViewHolder(ChatItemBinding.inflate(inflater, parent, false))
    }
}
