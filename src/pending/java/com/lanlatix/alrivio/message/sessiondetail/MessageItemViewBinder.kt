/*
 * Binds chat message items to inflated rows. Each row decodes the item's JSON content into text,
 * shows a time divider after a gap of more than an hour, and loads the avatar of the fixed target
 * user. Long presses and user-info loading go through the binder's listener. A tap on the avatar
 * opens "/userProfile" for targetUid. Click listeners are set once per holder and read the item
 * stored at the latest bind.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.data.json.gson
import com.lanlatix.alrivio.message.MessageUtil
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.reflect.TypeToken
import modules.base.app.message.BaseItemViewBinder
import modules.base.app.message.data.MessageItem
import modules.base.app.message.databinding.ItemMessageBinding
import app.chat.message.MessageContent
import modules.base.frame.router.FragmentRouter
import modules.base.frame.ui.list.holder.BaseBindingViewHolder
import app.view.ResourceUtils as ColorUtils
import com.lanlatix.frame.util.TextUtil

class MessageItemViewBinder(
    private val activity: FragmentActivity,
    private val targetUid: Long
) : BaseItemViewBinder<MessageItemViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemMessageBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: MessageItem) {
        holder.bindItem(item)
    }

    inner class ViewHolder(binding: ItemMessageBinding) : BaseBindingViewHolder<ItemMessageBinding>(binding) {

        /**
         * Updated on every bind so the long-click listener from init reports the row's current
         * item, not the item it was created for.
         */
        private var currentItem: MessageItem? = null

        init {
            binding.tvMsgContent.setOnLongClickListener { view ->
                currentItem?.let {
                    listener?.onItemLongClick(view, it)
                }
                // Returns true even when there is no item or listener, so the long press is always
                // consumed.
                true
            }

            binding.ivAvatar.setOnClickListener {
                FragmentRouter.build(activity, "/userProfile").withLong("extra_uid", targetUid).navigate()
            }
        }

        fun bindItem(item: MessageItem) {
            currentItem = item
            // Any parse failure is logged and becomes null, and the row then shows empty text.
            val msgContent: MessageContent? = try {
                gson().fromJson(item.content, object : TypeToken<MessageContent>() {}.type)
            } catch (e: Exception) {
                Log.e("tag_gson", "froJsonErrorNull, e:$e")
                null
            }
            val textStr = msgContent?.text ?: ""
            // Type 1 marks a follow message
            val text = if (msgContent?.type == 1) {
                TextUtil.parse(ColorUtils.getString(R.string.message_follow))
            } else {
                textStr
            }
            binding.tvMsgContent.text = text

            // The time line shows when more than an hour passed since the last message
            val lastMessage = listener?.findLastMessage(k())
            // With no listener or no previous message the divider stays hidden. A gap of 3,600,001
            // ms shows it, and exactly 3,600,000 ms does not.
            if (lastMessage != null && item.time - lastMessage.time > 60 * 60 * 1000) {
                binding.tvTimeLine.isVisible = true
                binding.tvTimeLine.text = MessageUtil.instance.formatMessageTime(item.time)
            } else {
                // Set explicitly because a recycled holder may still have the divider visible.
                // Gone also collapses its space.
                binding.tvTimeLine.isGone = true
            }

            // Every row asks for the same targetUid, so a callback that arrives after the holder
            // is rebound still shows the right avatar.
            listener?.loadUserInfo(targetUid) {
                bindUserInfo(it)
            }
        }

        fun bindUserInfo(userInfo: UserInfo?) {
            // A null result leaves the previously set image in place.
            userInfo?.let {
                binding.ivAvatar.setImageUrl(it.url)
            }
        }
    }
}
