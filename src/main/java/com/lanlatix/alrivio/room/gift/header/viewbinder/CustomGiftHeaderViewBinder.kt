/*
 * Binds the custom gift header row. When the item carries a config, the row is shown and two gift
 * bars are fed from that same config: one for the normal custom gift and one for the CP custom
 * gift. With no config, the whole row is hidden. Nothing else on the item is read.
 */
package com.lanlatix.alrivio.room.gift.header.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.LayoutCustomizeGiftHeaderBinding
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.gift.data.CustomGiftType
import com.lanlatix.alrivio.room.gift.header.RoomGiftHeaderData.CustomGiftHeaderData

class CustomGiftHeaderViewBinder: ItemViewBinder<CustomGiftHeaderData, BindingViewHolder<LayoutCustomizeGiftHeaderBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<LayoutCustomizeGiftHeaderBinding>,
        item: CustomGiftHeaderData
    ) {
        val customConfig = item.config
        // A null config hides the root instead of leaving empty bars. A holder can be rebound, so
        // the else branch must show the root again.
        if(customConfig == null){
            holder.binding.root.hide()
        }else{
            holder.binding.root.show()
            // Both bars get the whole config along with their own gift info, so each bar can read
            // shared settings beyond its single gift.
            holder.binding.customGiftBar.bindGift(
                CustomGiftType.Normal,
                customConfig.myGiftInfo,
                customConfig
            )
            holder.binding.cpCustomGiftBar.bindGift(
                CustomGiftType.CP,
                customConfig.cpGiftInfo,
                customConfig
            )

        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LayoutCustomizeGiftHeaderBinding> {
        return BindingViewHolder(
            LayoutCustomizeGiftHeaderBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }
}
