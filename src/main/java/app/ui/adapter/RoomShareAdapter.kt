/*
 * Binds a ChoiceItem that shares a room into a selectable row. Each bind sets the checked icon and
 * avatar and, when cardContent is present, the room cover, an "ID " label and a title. The title
 * depends on the share type. Taps report the item's id through onItemClick.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ChatRoomShareChoiceBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem
import com.lanlatix.alrivio.module.message.data.RoomShareMessageType

class RoomShareAdapter(private val onItemClick: (id: Int) -> Unit) : ItemViewBinder<ChoiceItem, BindingViewHolder<ChatRoomShareChoiceBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatRoomShareChoiceBinding> {
        val binding = ChatRoomShareChoiceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ChatRoomShareChoiceBinding>, item: ChoiceItem) = holder.binding.run {
        if (item.isChecked) {
            ivChoice.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            ivChoice.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        ivAvatar.setImageUrl(item.avatarUrl)
        // If cardContent is null, the cover, id and title from the previous bind stay on a
        // recycled row.
        item.cardContent?.let {
            ivRoomCover.setImageUrl(it.coverUrl)
            tvRoomId.text = "ID ${it.roomId}"
            // Only the EldeVia share type gets a fixed title without the room name. Every other
            // type formats the title with roomName.
            tvRoomTitle.text = if (it.type == RoomShareMessageType.EldeVia.type) {
                ResourceUtils.getString(R.string.message_share_to_friend_mic_grab_room_name)
            } else {
                ResourceUtils.getString(R.string.message_share_to_friend_room_name, it.roomName)
            }
        }
        root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
    }
}
