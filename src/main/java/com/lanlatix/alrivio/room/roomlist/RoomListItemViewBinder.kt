/*
 * Binds one room row. Title, cover and member count come from the room info, and a click hands
 * that room to the callback given at construction.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.room.data.getModeInfo
import app.room.binding.RoomListItemBinding

class RoomListItemViewBinder(
    private val roomClickCallback: RoomClickCallback
) : ItemViewBinder<RoomListItemData, BindingViewHolder<RoomListItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RoomListItemBinding>, item: RoomListItemData) {
        holder.binding.apply {
            val room = item.roomInfo
            // The video name of the current mic mode is used when it is non-null and non-empty.
            // Otherwise the room name is shown, so an empty video name also falls back.
            tvRoomName.text = room.roomMicInfo?.micModeInfo?.getModeInfo()?.videoInfo?.videoData?.videoName.takeIf {
                !it.isNullOrEmpty()
            } ?: room.roomName
            // The cover uses the same fallback: the video image first, then the room cover when
            // the chain gives null or an empty string.
            ivRoomCover.setImageUrl(room.roomMicInfo?.micModeInfo?.getModeInfo()?.videoInfo?.videoData?.videoImg.takeIf {
                !it.isNullOrEmpty()
            } ?: room.roomCover)
            tvRoomMembers.text = room.memberCount.toString()
            ivRoomWave.setActualImageResource(R.drawable.common_online_wave)

            // Set on every bind so a recycled row reports the room it now shows.
            root.setOnClickListener {
                roomClickCallback.onRoomClick(item.roomInfo)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomListItemBinding> {
        val binding = RoomListItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object

    interface RoomClickCallback {
        fun onRoomClick(roomInfo: WPRoomInfo)
    }
}
