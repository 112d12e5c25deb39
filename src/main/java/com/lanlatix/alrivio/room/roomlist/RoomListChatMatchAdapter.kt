/*
 * Binds the chat-match entry card in the room grid. It applies the shared room card width on each
 * bind, shows the remaining count through a formatted string resource, and passes the whole item
 * to ChatMatchClickListener on tap.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.RoomListChatMatchItemBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.view.ResourceUtils

class RoomListChatMatchAdapter(private val clickCallback: ChatMatchClickListener) : ItemViewBinder<RoomListChatMatchData,
        BindingViewHolder<RoomListChatMatchItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<RoomListChatMatchItemBinding>,
        item: RoomListChatMatchData
    ) {
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.width = RoomListAdapter.calculateCardWidth().toInt()
        holder.binding.root.layoutParams = layoutParams
        holder.binding.remainTimes.text =
            ResourceUtils.getString(R.string.message_times, item.leftTimes)
        // The listener receives the item object itself, so it sees leftTimes as it stands when the
        // tap happens.
        holder.binding.root.setOnClickListener {
            clickCallback.onChatMatchClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RoomListChatMatchItemBinding> {
        return BindingViewHolder(
            RoomListChatMatchItemBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
