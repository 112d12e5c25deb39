/*
 * Each recommended-user row is inflated into its own view binding and, on every bind, gets its
 * avatar URL and name from item.userInfo and its avatar ring from item.isSelected. A click changes
 * only the data item and then asks the adapter to rebind that position. The new look therefore
 * comes from the next onBindViewHolder call, not from editing views inside the click handler.
 */
package com.lanlatix.alrivio.account.register.recommend

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.view.ResourceUtils
import account.viewbinding.RecommendFollowItemBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.facebook.drawee.generic.RoundingParams

/**
 * Shows one recommended user; the avatar border and check icon reflect and toggle item.isSelected.
 */
class RecommendUserItemBinder : ItemViewBinder<RecommendFollowItemData, BindingViewHolder<RecommendFollowItemBinding>>() {
    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RecommendFollowItemBinding> {
        return BindingViewHolder(RecommendFollowItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RecommendFollowItemBinding>, item: RecommendFollowItemData) {
        holder.binding.apply {
            avatar.setImageUrl(item.userInfo.url)
            name.text = item.userInfo.name
            if (item.isSelected) {
                // Both branches build a fresh circular RoundingParams with a 6f border and set the
                // icon visibility. Holders are recycled, so a row that was selected before would
                // otherwise keep its old ring and icon.
                val border = RoundingParams()
                border.setBorder(ResourceUtils.getColor(R.color.color_FF73EDDD), 6f)
                border.setRoundAsCircle(true)
                avatar.hierarchy.roundingParams = border
                checkedIcon.visibility = View.VISIBLE
            } else {
                val border = RoundingParams()
                border.setBorder(ResourceUtils.getColor(R.color.color_FFE1E3E6), 6f)
                border.setRoundAsCircle(true)
                avatar.hierarchy.roundingParams = border
                checkedIcon.visibility = View.GONE
            }

            // The listener is set again on each bind so it captures the current item. The position
            // is read when the click happens, not at bind time, so it still matches if rows have
            // shifted since.
            root.setOnClickListener {
                item.isSelected = !item.isSelected
                adapter.notifyItemChanged(holder.bindingAdapterPosition)
            }

        }

    }
}
