/*
 * Binds the CP gift tip header row in a multitype list. onCreateViewHolder inflates the common
 * gift header layout, and onBindViewHolder fills it with a fixed effect file and tip string and
 * hides the right button. The item's fields are never read, so every CP tip row looks the same.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.room.binding.CommonGiftHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.CpGiftHeaderData

class CpGiftTipHeaderViewBinder : ItemViewBinder<CpGiftHeaderData, BindingViewHolder<CommonGiftHeaderBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<CommonGiftHeaderBinding>, item: CpGiftHeaderData) {
        holder.binding.effectView.setFile("room_cp_gift_tip_bg.tcmp4")
        holder.binding.rightButton.visibility = View.GONE
        holder.binding.contentText.text = ResourceUtils.getString(R.string.room_send_cp_gift_tip)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CommonGiftHeaderBinding> {
        // Passing false for attachToParent leaves adding the view to the list's own layout pass.
        return BindingViewHolder(CommonGiftHeaderBinding.inflate(inflater, parent, false))
    }
}
