/*
 * Binds one InteractionGiftItemData to a row in a multitype list, showing its icon, price, level
 * label, lock state and selected state. The binder keeps no selection state of its own. A click
 * sends the item and its current adapter position to the onItemSelected callback, and the row only
 * shows a new item.isSelected value when it is bound again. Each branch sets both of its looks
 * (background, visibility, text colour), so a recycled holder never keeps the look of the item it
 * showed before.
 */
package com.lanlatix.alrivio.room.gift.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.gift.data.InteractionGiftItemData
import app.room.binding.UpgradeableGiftItemBinding
import effectconfig.EffectConfig
import app.view.ResourceUtils

internal class UpgradeableGiftGroupItemBinder(
    private val onItemSelected: (item: InteractionGiftItemData, position: Int) -> Unit,
) : ItemViewBinder<InteractionGiftItemData, BindingViewHolder<UpgradeableGiftItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<UpgradeableGiftItemBinding> {
        return BindingViewHolder(UpgradeableGiftItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<UpgradeableGiftItemBinding>, item: InteractionGiftItemData) {
        val binding = holder.binding
        val mGiftInfo = item.giftInfo

        binding.giftPreview.setImageUrl(mGiftInfo.iconUrl)

        binding.giftCost.text = mGiftInfo.regionPrice.toString()

        // The level is passed as a format argument to the level_gift_level string.
        binding.giftLevel.text = ResourceUtils.getString(
            com.lanlatix.alrivio.R.string.level_gift_level, mGiftInfo.level
        )

        if (mGiftInfo.isLockedGift) {
            binding.progressBg.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_gift_interaction_gift_progress_lock_bg)
            binding.lockIc.visible()
        } else {
            binding.progressBg.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_gift_interaction_gift_progress_bg)
            // INVISIBLE rather than GONE, so the lock icon keeps its space and the layout stays
            // the same for locked and unlocked rows.
            binding.lockIc.invisible()
        }

        if (item.isSelected) {
            binding.viewSelectedBg.visible()
            // -1 loops the selection effect endlessly
            binding.viewSelectedBg.setConfig(EffectConfig(-1))
            binding.viewSelectedBg.play("gift_upgradeable_gift_selected.tcmp4")
            binding.giftCost.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFE082))
        } else {
            // The effect view is removed from the layout, not only hidden, when the row is not
            // selected.
            binding.viewSelectedBg.gone()
            binding.giftCost.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
        }

        binding.root.click {
            // The position is read when the click happens, not when the row is bound, so it
            // follows later moves. It can be RecyclerView.NO_POSITION (-1) once the holder is
            // detached, and it is passed on as is.
            onItemSelected(item, holder.bindingAdapterPosition)
        }
    }
}
