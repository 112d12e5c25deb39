package com.lanlatix.alrivio.room.ludo.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.ChatOpItemBinding
import app.chat.message.RoomChatOpItem
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import com.lanlatix.alrivio.room.R
import garnezo.RoomChatOpClickListener

/**
 * Binds each RoomChatOpItem to an inflated ChatOpItemBinding row for a multitype list and passes
 * row taps to the given listener.
 */
class RoomChatOpAdapter(
    val listener: RoomChatOpClickListener
) : ItemViewBinder<RoomChatOpItem, RoomChatOpAdapter.RoomChatOpViewHolder>() {
    inner class RoomChatOpViewHolder(binding: ChatOpItemBinding) :
        BindingViewHolder<ChatOpItemBinding>(binding) {
        fun bindItem(item: RoomChatOpItem) {
            // Only the three listed operations get a string resource title; any other ChatOperate
            // value gets an empty title, so the row still binds but shows no text.
            val title = when (item.op) {
                ChatOperate.ROOM_OPEN -> ResourceUtils.getString(R.string.room_open_chat_for_all)
                ChatOperate.ROOM_CLOSE -> ResourceUtils.getString(R.string.room_close_chat)
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> ResourceUtils.getString(R.string.room_open_chat_for_mic_and_admin)
                else -> ""
            }
            // The checked state comes straight from item.selected, so changing the highlight means
            // rebinding with items whose selected value has changed.
            binding.menuItem.bind(
                title = title,
                isChecked = item.selected
            )
        }
    }

    override fun onBindViewHolder(holder: RoomChatOpViewHolder, item: RoomChatOpItem) {
        holder.bindItem(item)
        // The listener is set again on every bind and replaces the previous one, so a recycled row
        // reports the item it now shows.
        holder.binding.root.setOnClickListener {
            listener.onRoomChatOpItemClick(item)
        }
    }

    /**
     * attachToRoot is false because the RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup) =
        RoomChatOpViewHolder(
            ChatOpItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
}
