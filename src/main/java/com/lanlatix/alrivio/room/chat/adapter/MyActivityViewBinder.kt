/*
 * Shows a chat card for an activity, with its cover and topic; tapping the card routes to the
 * party detail screen. The click listener is installed once per holder in init. It reads whatever
 * message the latest bindMessage stored, so taps do nothing until the holder has been bound.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.MyActivityContent
import app.room.binding.MyActivityItemBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class MyActivityViewBinder : ItemViewBinder<ChatMessage, MyActivityViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(MyActivityItemBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: MyActivityItemBinding) : BindingViewHolder<MyActivityItemBinding>(binding) {

        /**
         * This is null until the first bind, and the click handler returns early while it is null.
         */
        private var message: ChatMessage? = null

        init {
            binding.root.setOnClickListener {
                val content = message?.content as? MyActivityContent ?: return@setOnClickListener
                // The router is given an Activity. If the row's view is not inside one, the tap is
                // ignored.
                val context = binding.root.findActivity() ?: return@setOnClickListener
                // 跳转到派对详情
                Router.build(context, "/party/party_detail")
                    .putExtra("extra_activity_id", content.activityStatusInfo.activityId)
                    .go()
            }
        }

        fun bindMessage(message: ChatMessage) {
            // The message is stored before the type check, so a row rebound with non-activity
            // content stops navigating on tap.
            this.message = message
            val content = message.content as? MyActivityContent ?: return
            binding.cover.setImageUrl(content.activityStatusInfo.configInfo.activityCover)
            binding.themeText.text = content.activityStatusInfo.configInfo.topic
        }
    }
}
