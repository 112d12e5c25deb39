/*
 * Shows a fixed placeholder layout for an EmptyMedalItem. The companion Factory keys this holder
 * by the empty-list layout id and inflates that layout for it.
 */
package com.lanlatix.alrivio.medal.viewbinder

import adapter.multitype.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.medal.R
import databinding.LayoutMedalListIsEmptyBinding
import medalitem.EmptyMedalItem

class MedalListEmptyViewBinder(
    binding: LayoutMedalListIsEmptyBinding
) : BaseViewHolder<EmptyMedalItem, LayoutMedalListIsEmptyBinding>(binding) {

    /**
     * The layout takes no data, so there is nothing to bind or reset when the holder is reused.
     */
    override fun bindItem(data: EmptyMedalItem, position: Int) {

    }

    companion object {
        val Factory: BaseViewHolder. ViewHolderFactory = object : BaseViewHolder.ViewHolderFactory {
            override fun getViewType(): Int {
                // The layout id serves as the view type for this placeholder.
                return R.layout.layout_medal_list_is_empty
            }

            override fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseViewHolder<*, *> {
                val binding = LayoutMedalListIsEmptyBinding.inflate(inflater, parent, false)
                return MedalListEmptyViewBinder(binding)
            }
        }
    }
}
