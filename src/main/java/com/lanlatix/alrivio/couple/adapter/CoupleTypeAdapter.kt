/*
 * Renders each CoupleTypeData as a selectable row that shows a localized label for its CoupleType,
 * with an icon and background that follow its selected flag. A tap only hands the tapped item to
 * the ResultCallback. The binder never changes selected itself, so the caller must update the data
 * and rebind for the look to change.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.CoupleTypeData
import app.profile.action.ResultCallback
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType
import databinding.CoupleTypeItemBinding

internal class CoupleTypeAdapter(
    private val listener: ResultCallback
) : ItemViewBinder<CoupleTypeData, CoupleTypeAdapter.CoupleTypeViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): CoupleTypeViewHolder {
        val binding = CoupleTypeItemBinding.inflate(inflater, parent, false)
        return CoupleTypeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CoupleTypeViewHolder, item: CoupleTypeData) {
        holder.bindItem(item)
        // The listener is replaced on every bind, so a recycled row always reports the item it
        // currently shows.
        holder.binding.root.setOnClickListener { listener.onResult(item) }
    }

    inner class CoupleTypeViewHolder(binding: CoupleTypeItemBinding) :
        BindingViewHolder<CoupleTypeItemBinding>(binding) {

        fun bindItem(item: CoupleTypeData) {
            // This when is used as an expression, so it must cover every CoupleType; adding a new
            // type stops compilation until the type gets a label.
            val type = when (item.type) {
                CoupleType.Couple -> ResourceUtils.getString(R.string.couple_cp)
                CoupleType.Friend -> ResourceUtils.getString(R.string.couple_friend)
            }
            binding.tvType.text = type

            if (item.selected) {
                binding.ivSelected.setImageResource(R.drawable.couple_type_selected_ic)
                binding.root.setBackgroundResource(R.drawable.couple_type_selected_bg)
            } else {
                binding.ivSelected.setImageResource(R.drawable.couple_type_unselect_ic)
                binding.root.setBackgroundResource(R.drawable.couple_type_bg)
            }
        }
    }
}
