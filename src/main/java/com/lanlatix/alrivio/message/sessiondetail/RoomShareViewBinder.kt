/*
 * Binds an outgoing shared room card. The binder only inflates the layout and hands each item to
 * its holder's bind. bind fills the time line and the avatar for the account's own uid, then uses
 * the parsed card content to set the cover, a room ID line and a title chosen by the share type.
 * When parseCardContent returns null, the cover, ID and title keep the values from the holder's
 * previous item.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.ChatMessage
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType
import message.binding.ItemMessageShareRoomInfoOutBinding
import app.view.ResourceUtils

class RoomShareViewBinder : MessageItemBaseViewBinder<RoomShareViewBinder.RoomShareViewHolder>() {
    override fun onBindViewHolder(holder: RoomShareViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomShareViewHolder {
        val binding = ItemMessageShareRoomInfoOutBinding.inflate(inflater, parent, false)
        return RoomShareViewHolder(binding)
    }

    /**
     * The holder is an inner class so that bind can call the outer binder's bindTimeLine and
     * bindAvatar.
     */
    inner class RoomShareViewHolder(binding: ItemMessageShareRoomInfoOutBinding) :
        BindingViewHolder<ItemMessageShareRoomInfoOutBinding>(binding) {
        fun bind(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            // The avatar is always the current account's uid, read on each bind, because this
            // layout shows messages this account sent.
            bindAvatar(binding.ivAvatar, AccountModule.getUid())
            item.body?.parseCardContent()?.let {
                binding.ivRoomCover.setImageUrl(it.coverUrl)
                // The ID is shown with a literal prefix, so a roomId of 1024 appears as "ID 1024".
                binding.tvRoomId.text = "ID ${it.roomId}"
                // EldeVia rooms show a fixed name; other types put the shared room title into the
                // string.
                binding.tvRoomTitle.text = if (it.type == RoomShareMessageType.EldeVia.type) {
                    ResourceUtils.getString(R.string.message_share_to_friend_mic_grab_room_name)
                } else {
                    ResourceUtils.getString(R.string.message_share_to_friend_room_name, it.roomName)
                }
            }
        }
    }
}
