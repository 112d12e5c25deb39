/*
 * Binds each SelectItem to a list row showing the avatar, a selection border and a seat label, and
 * reports taps through MemberSelectListener. Each holder keeps its last bound item. Both the click
 * handler and the async avatar callback read that item, so a tap reports the current member and a
 * late avatar result for a recycled row is ignored. The seat label comes from the room service's
 * owner check first and from micIndex after that.
 */
package com.lanlatix.alrivio.room.jaldevik.view.select.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.ItemMemberSelectBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.jaldevik.view.select.MemberSelectListener
import com.lanlatix.alrivio.room.jaldevik.view.select.data.SelectItem
import com.lanlatix.alrivio.room.sdk.service.getRoomService
import room.member.MemberInfoProvider

class MemberSelectItemViewBinder(
    val memberInfoListener: MemberInfoProvider,
    val memberSelectListener: MemberSelectListener
) : ItemViewBinder<SelectItem, MemberSelectItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemMemberSelectBinding) : BindingViewHolder<ItemMemberSelectBinding>(binding) {
        /**
         * Null until the first bind, so a tap before then reports nothing.
         */
        private var item: SelectItem? = null
        init {
            binding.root.setOnClickListener {
                item?.apply {
                    memberSelectListener.onMemberSelected(this)
                }
            }
        }

        fun bind(selectItem: SelectItem) {
            item = selectItem
            // The callback may arrive after the holder has been rebound, and the uid check drops
            // results meant for an earlier item. A null userInfo falls back to the default avatar.
            memberInfoListener.getMemberInfo(selectItem.uid) { userInfo ->
                if (selectItem.uid == item?.uid) {
                    if (userInfo == null) {
                        binding.avatar.setActualImageResource(R.drawable.common_default_avatar_ic)
                    } else {
                        binding.avatar.setImageUrl(userInfo.url)
                    }
                }
            }
            // The border is cyan when the item is selected and transparent otherwise. The color is
            // applied only if the hierarchy already has rounding params.
            binding.avatar.hierarchy.setRoundingParams(binding.avatar.hierarchy.roundingParams?.apply {
                setBorderColor(
                    ResourceUtils.getColor(
                        if (selectItem.select) R.color.color_18E3EB else R.color.transparent
                    )
                )
            })
            // The owner check comes first, so the owner gets the host label whatever seat they
            // hold.
            if (getRoomService().memberController.isOwner(selectItem.uid) || selectItem.micIndex == MicIndex.OWNER.index) {
                binding.seatNumberTv.text = ResourceUtils.getString(R.string.common_host)
                binding.seatNumberTv.setBackgroundResource(R.drawable.common_blue_radius_6_bg)
            } else {
                if (selectItem.micIndex == MicIndex.SUPER_MIC.index) {
                    binding.seatNumberTv.text = ResourceUtils.getString(com.lanlatix.alrivio.room.R.string.room_super_mic_name)
                    binding.seatNumberTv.setBackgroundResource(R.drawable.common_blue_radius_6_bg)
                } else if (selectItem.micIndex == MicIndex.MIC_OFF.index) {
                    // A member who is off the mic gets an empty label with a transparent
                    // background, so no badge shows.
                    binding.seatNumberTv.text = ""
                    binding.seatNumberTv.setBackgroundResource(R.color.transparent)
                } else {
                    // Seats after the super mic are shown one number lower
                    binding.seatNumberTv.text = if (selectItem.micIndex > MicIndex.SUPER_MIC.index) {
                        (selectItem.micIndex - 1).toString()
                    } else {
                        selectItem.micIndex.toString()
                    }
                    binding.seatNumberTv.setBackgroundResource(R.drawable.common_gray_radius_6_bg)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        // Not attached to the parent here, because the RecyclerView attaches the row itself.
        val binding = ItemMemberSelectBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        item: SelectItem
    ) {
        // Every bind resets the label, border and avatar, so a recycled row keeps nothing from the
        // item it showed before.
        holder.bind(item)
    }
}
