/*
 * Binds the selectable money options for a customized gift, showing a coin count, a month count
 * and a check mark when the option is selected. Clicks go back to the owner through
 * OnMoneyInfoSelectListener, which receives the option's renew data. The owner is expected to
 * change the selection and rebind.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.gift.data.CustomGiftRenewData
import gift.binding.ItemMoneyInfoBinding
import app.gift.GiftCustomizeMoneyItemData
import app.view.ResourceUtils

class MoneyInfoViewBinder(
    private val listener: OnMoneyInfoSelectListener
) : ItemViewBinder<GiftCustomizeMoneyItemData, MoneyInfoViewBinder.MoneyInfoViewHolder>() {
    override fun onBindViewHolder(holder: MoneyInfoViewHolder, item: GiftCustomizeMoneyItemData) {
        holder.bind(item)
        // The listener is set on every bind so it captures the current item and its selection
        // state.
        holder.binding.root.setOnClickListener {
            // A click on an option that is already selected is ignored, so the listener fires only
            // when the selection would change.
            if (item.isSelected) return@setOnClickListener
            listener.onMoneyInfoSelect(item.renewInfo)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): MoneyInfoViewHolder {
        return MoneyInfoViewHolder(ItemMoneyInfoBinding.inflate(inflater, parent, false))
    }

    class MoneyInfoViewHolder(binding: ItemMoneyInfoBinding) : BindingViewHolder<ItemMoneyInfoBinding>(binding) {

        fun bind(data: GiftCustomizeMoneyItemData) {
            // The root's selected state follows the item, so any selected-state drawable on the
            // row matches the check icon.
            binding.root.isSelected = data.isSelected
            if (data.isSelected) {
                binding.checkIcon.visibility = View.VISIBLE
            } else {
                binding.checkIcon.visibility = View.GONE
            }

            binding.countText.text = data.renewInfo.coin.toString()
            // renewInfo.time is multiplied by 1000 before it is passed to TimeUtils.getMonthCount.
            // For example, a time of 2592000 is passed as 2592000000. The month count returned
            // fills the common_month_num string.
            binding.priceText.text = ResourceUtils.getString(R.string.common_month_num, TimeUtils.getMonthCount(data.renewInfo.time * 1000))
        }
    }

    /**
     * Implemented by the owner of the list to react when a different money option is chosen.
     */
    interface OnMoneyInfoSelectListener {
        fun onMoneyInfoSelect(renewData: CustomGiftRenewData)
    }
}
