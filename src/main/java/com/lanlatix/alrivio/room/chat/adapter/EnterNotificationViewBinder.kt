/*
 * Renders the notice shown when a user enters the room. Each ViewHolder records the enter-text
 * padding once, from the freshly inflated layout. bindMessage then picks one of two looks per
 * message: a new-user welcome with tighter padding, or a plain "entered" line that restores the
 * recorded padding. A say-hi button appears only under four conditions, and tapping it marks the
 * content so the button stays hidden when the row is bound again.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.ChatMessage
import app.chat.message.EnterNotificationContent
import app.room.binding.NewUserEnterNotificationBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R as CommonR
import com.lanlatix.alrivio.room.R as RoomR
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.profile.ProfileModule
import chatlistener.ChatMessageListener as AvatarClickListener

class EnterNotificationViewBinder(
    val avatarClickListener: AvatarClickListener
) : ItemViewBinder<ChatMessage, EnterNotificationViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(NewUserEnterNotificationBinding.inflate(inflater, parent, false))
    }

    inner class ViewHolder(binding: NewUserEnterNotificationBinding) : BindingViewHolder<NewUserEnterNotificationBinding>(binding) {

        /**
         * These values are captured at construction, before any bind has changed them. The non-new
         * branch uses them to undo the 5/0/20/0 padding that a recycled row may still carry.
         */
        private val enterRoomPaddingLeft = binding.tvEnterRoom.paddingLeft
        private val enterRoomPaddingTop = binding.tvEnterRoom.paddingTop
        private val enterRoomPaddingRight = binding.tvEnterRoom.paddingRight
        private val enterRoomPaddingBottom = binding.tvEnterRoom.paddingBottom

        fun bindMessage(message: ChatMessage) {
            // Content of any other type returns early, so a recycled row keeps whatever it showed
            // before.
            val content = message.content as? EnterNotificationContent ?: return
            // enterRoom is only displayed in the non-new branch, as the formatted "entered" string
            // built from the nickname.
            val enterRoom = if (content.isShowNewTag) {
                content.userNick
            } else {
                ResourceUtils.getString(CommonR.string.common_enter_room, content.userNick)
            }
            binding.tvName.text = content.userNick
            binding.tvName.setOnClickListener {
                // Negative uids are ignored, so tapping the name of such an entry does nothing.
                if (content.uid >= 0L) {
                    avatarClickListener.onAvatarClick(content.uid)
                }
            }

            if (content.isShowNewTag) {
                binding.tvWelcome.show() // 显示欢迎
                binding.tvNew.show() // 显示新用户
                binding.tvWelcome.text = ResourceUtils.getString(RoomR.string.room_chat_message_say_hi_gift_welcome)
                binding.tvEnterRoom.text = ResourceUtils.getString(RoomR.string.room_enter_welcome_message)
                // These are raw pixel values, not dp.
                binding.tvEnterRoom.setPadding(5, 0, 20, 0)
            } else {
                binding.tvWelcome.hide()
                binding.tvNew.hide() // 新用户
                binding.tvEnterRoom.text = enterRoom
                binding.tvEnterRoom.setPadding(enterRoomPaddingLeft, enterRoomPaddingTop, enterRoomPaddingRight, enterRoomPaddingBottom)
            }
            // The button shows only if all four hold: the content is not yet marked, the user is
            // not the current user, the new tag is on, and the listener allows say-hi. Otherwise
            // it is hidden, which also clears it on a reused row.
            if (!content.isMarked && content.uid != ProfileModule.instance.selfUserId && content.isShowNewTag && avatarClickListener.showSayHi() ) {
                binding.ivSayHi.show()
                binding.ivSayHi.setOnClickListener {
                    // The mark is set on the content itself, so any later bind of the same message
                    // fails the first check and keeps the button hidden.
                    content.setMarked(true) // 打标记位
                    binding.ivSayHi.hide()
                    avatarClickListener.sayHi(content.uid, message)
                }
            } else {
                binding.ivSayHi.hide()
            }
        }
    }
}
