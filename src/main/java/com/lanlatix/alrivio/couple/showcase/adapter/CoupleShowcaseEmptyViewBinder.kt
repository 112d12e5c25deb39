/*
 * Shows the empty-state row of the couple showcase list. The binder inflates one layout per holder
 * and passes each item on to the holder, which picks one of three strings by the item's type and
 * writes it into the single text view.
 */
package com.lanlatix.alrivio.couple.showcase.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.data.CoupleShowcaseEmptyType
import couplebinding.CoupleShowcaseEmptyBinding
import app.torlavel.CoupleShowcaseEmptyData
import app.view.ResourceUtils

class CoupleShowcaseEmptyViewBinder :
    ItemViewBinder<CoupleShowcaseEmptyData, CoupleShowcaseEmptyViewBinder.EmptyViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(CoupleShowcaseEmptyBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: EmptyViewHolder, item: CoupleShowcaseEmptyData) {
        holder.bind(item)
    }

    inner class EmptyViewHolder(binding: CoupleShowcaseEmptyBinding) :
        BindingViewHolder<CoupleShowcaseEmptyBinding>(binding) {

        /**
         * Only the Self, LookCouple and LookOther types set text. Any other type leaves the text
         * view untouched, so a reused holder keeps whatever the last bound item wrote there.
         */
        fun bind(item: CoupleShowcaseEmptyData) {
            when (item.type) {
                CoupleShowcaseEmptyType.Self -> {
                    binding.emptyText.text = ResourceUtils.getString(R.string.couple_showcase_empty_self)
                }

                CoupleShowcaseEmptyType.LookCouple -> {
                    binding.emptyText.text = ResourceUtils.getString(R.string.couple_showcase_empty_couple)
                }

                CoupleShowcaseEmptyType.LookOther -> {
                    binding.emptyText.text = ResourceUtils.getString(R.string.couple_showcase_empty_other)
                }

                else -> {}
            }
        }
    }
}
