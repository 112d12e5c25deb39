/*
 * Binds a chat message that shares a room into a card with a time line, an avatar, the room cover,
 * the room ID and a title. A join button opens the "/room" route with an EnterRoomInfo. The holder
 * is an inner class so that it can read the binder's userId and its inherited bind helpers.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activitymessage.ChatMessage
import chat.content.CardContent
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import message.binding.ItemMessageShareRoomInfoInBinding
import app.view.ResourceUtils

class RoomShareMessageViewBinder(private val userId: Long) : MessageItemBaseViewBinder<RoomShareMessageViewBinder.RoomShareViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomShareViewHolder {
        val binding = ItemMessageShareRoomInfoInBinding.inflate(inflater, parent, false)
        return RoomShareViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomShareViewHolder, item: ChatMessage) {
        holder.bindItem(item)
    }

    inner class RoomShareViewHolder(binding: ItemMessageShareRoomInfoInBinding) : BindingViewHolder<ItemMessageShareRoomInfoInBinding>(binding) {

        fun bindItem(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            // The avatar always comes from the userId passed to the binder, not from the message.
            bindAvatar(binding.ivAvatar, userId)
            // If the body is missing or parses to null, the method stops here. The cover, ID,
            // title and join listener then keep the values from whatever message this recycled
            // holder showed before.
            val roomInfo = item.body?.parseCardContent() ?: return
            binding.ivRoomCover.setImageUrl(roomInfo.coverUrl)
            // A roomId of 123 shows as "ID 123".
            binding.tvRoomId.text = "ID ${roomInfo.roomId}"
            binding.btnJoin.setOnClickListener {
                joinRoom(roomInfo, it)
            }
            // EldeVia rooms get a fixed title without the room name. Other types format roomName
            // into the title string.
            binding.tvRoomTitle.text = if (roomInfo.type == RoomShareMessageType.EldeVia.type) {
                ResourceUtils.getString(R.string.message_share_to_friend_mic_grab_room_name)
            } else {
                ResourceUtils.getString(R.string.message_share_to_friend_room_name, roomInfo.roomName)
            }

        }

        private fun joinRoom(roomInfo: CardContent, view: View) {
            val activity = AppUtil.getTopActivity() ?: return
            // The from value tags this join as coming from a room shared in chat.
            val enterRoomInfo = EnterRoomInfo(roomId = roomInfo.roomId, from = JoinRoomFrom.SHARE_ROOM_IM_GO_CHAT.from)
            Router.build(activity, "/room").putExtra("extra_enter_room_info", enterRoomInfo).start()
        }

    }
}
