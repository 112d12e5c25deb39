/*
 * Binds the empty or error placeholder row of the room list. It sizes the row from the item's
 * height and picks the icon and text by its emptyType.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.room.binding.RoomEmptyErrorBinding

class RoomListEmptyErrorViewBinder :
    ItemViewBinder<RoomListErrorEmptyData, BindingViewHolder<RoomEmptyErrorBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RoomEmptyErrorBinding>, item: RoomListErrorEmptyData) {
        // The params are assigned back, not only changed, so the view picks up the new height. A
        // null height fills the parent; for example, 240 stays 240 px while null becomes
        // MATCH_PARENT.
        val layoutParams = holder.binding.root.layoutParams
        layoutParams.height = item.height ?: ViewGroup.LayoutParams.MATCH_PARENT
        holder.binding.root.layoutParams = layoutParams
        when (item.emptyType) {
            RoomListErrorEmptyType.PopularEmpty -> {
                // Compact mode follows the height: any fixed height gives the compact look and a
                // null height the full one. Popular and follow empty states share the same icon
                // and text.
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_room_empty,
                    compact = item.height != null,
                )
            }
            RoomListErrorEmptyType.FollowEmpty -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_room_empty,
                    compact = item.height != null,
                )
            }

            RoomListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_net_error_ic,
                    R.string.common_net_error,
                    compact = item.height != null,
                )
            }
            else -> { }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomEmptyErrorBinding> {
        val binding = RoomEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
