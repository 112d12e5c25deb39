/*
 * Binds a banner card that sits in the room grid at the same width as room cards, showing its
 * cover and title and opening its jump link through DeepLinkRouter on tap. The width is applied
 * again on every bind, not at holder creation.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.ItemRoomListBannerBinding
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import app.helpers.DeepLinkRouter

class RoomListBannerAdapter : ItemViewBinder<RoomListBannerData, BindingViewHolder<ItemRoomListBannerBinding>>() {


    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemRoomListBannerBinding>,
        item: RoomListBannerData
    ) {
        val binding = holder.binding
        val layoutParams = binding.root.layoutParams
        layoutParams.width = RoomListAdapter.calculateCardWidth().toInt()
        binding.root.layoutParams = layoutParams
        binding.ivBannerCover.setImageUrl(item.bannerInfo.bannerCoverUrl)
        binding.tvBannerName.text = item.bannerInfo.bannerTitle
        // A tap does nothing if the jump URL is empty. It also does nothing if no base activity is
        // found from the clicked view, since the router is given that activity as its context.
        binding.root.setOnClickListener {
            if (item.bannerInfo.bannerJumpUrl.isEmpty()) {
                return@setOnClickListener
            }
            val context = it.findBaseActivity()
            if (context != null) {
                DeepLinkRouter.openLink(context, item.bannerInfo.bannerJumpUrl)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemRoomListBannerBinding> {
        return BindingViewHolder(ItemRoomListBannerBinding.inflate(inflater, parent, false))
    }
}
