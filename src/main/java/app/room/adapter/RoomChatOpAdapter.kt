/*
 * Renders a list of chat-permission operations as tappable text rows and reports taps to the
 * supplied listener. Each bind sets three things on the row's root text view: a highlight colour
 * for the selected item, first-row styling, and a label chosen from the item's operation. Holders
 * are recycled, so every visual property is set on each bind rather than left from a previous
 * item.
 */
package app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.message.RoomChatOpItem
import app.room.binding.RoomChatOpBinding
import app.view.ResourceUtils
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.chat.data.ChatOperate
import garnezo.RoomChatOpClickListener

class RoomChatOpAdapter(private val listener: RoomChatOpClickListener) :
    ItemViewBinder<RoomChatOpItem, RoomChatOpAdapter.ChatOpViewHolder>() {

    override fun onBindViewHolder(holder: ChatOpViewHolder, item: RoomChatOpItem) {
        holder.bindItem(item)
        // The click listener is replaced on every bind, so a recycled row always reports the item
        // it currently shows, not the one it was first bound to.
        holder.binding.root.setOnClickListener {
            listener.onRoomChatOpItemClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ChatOpViewHolder {
        val binding = RoomChatOpBinding.inflate(inflater, parent, false)
        return ChatOpViewHolder(binding)
    }

    inner class ChatOpViewHolder(binding: RoomChatOpBinding) : BindingViewHolder<RoomChatOpBinding>(binding) {
        fun bindItem(item: RoomChatOpItem) {
            // The root view itself is the text view, so colour, background, padding and text are
            // all applied directly to it.
            if (item.selected) {
                binding.root.setTextColor(ResourceUtils.getColor(R.color.color_FFFE6063))
            } else {
                binding.root.setTextColor(ResourceUtils.getColor(R.color.color_FF2F3033))
            }
            // The position counts across the whole adapter. Only the row at index 0 gets the
            // top-rounded background and 26dp top padding; every other row gets the normal
            // background with 18dp above and below.
            if (absoluteAdapterPosition == 0) {
                binding.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_top)
                binding.root.setPadding(0, ScreenUtils.dp2px(26f), 0, ScreenUtils.dp2px(18f))
            } else {
                binding.root.background = ResourceUtils.getDrawable(R.drawable.commonui_text_action_normal)
                binding.root.setPadding(0, ScreenUtils.dp2px(18f), 0, ScreenUtils.dp2px(18f))
            }

            // Only the three listed operations get a label; any other operation value leaves the
            // row with empty text.
            binding.root.text = when (item.op) {
                ChatOperate.ROOM_OPEN -> {
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_open_chat_for_all)
                }
                ChatOperate.ROOM_CLOSE -> {
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_close_chat)
                }
                ChatOperate.OPEN_FOR_MIC_USER_AND_ADMIN -> {
                    ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_open_chat_for_mic_and_admin)
                }
                else -> { "" }
            }

        }
    }
}
