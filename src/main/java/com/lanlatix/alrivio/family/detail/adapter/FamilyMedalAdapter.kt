/*
 * Binds each family medal into a reusable medal view inside a RecyclerView list and reports taps
 * on it to the listener passed in at construction.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.family.FamilyClickListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import family.binding.FamilyMedalItemBinding

class FamilyMedalAdapter(
    private val medalClickListener: FamilyClickListener
) : ItemViewBinder<FamilyMedal, BindingViewHolder<FamilyMedalItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<FamilyMedalItemBinding>, item: FamilyMedal) {
        holder.binding.medalView.bindMedal(item)
        // The listener is set again on every bind so that a recycled view reports the medal it
        // shows now, not the one it was first bound to.
        holder.binding.medalView.setOnClickListener {
            medalClickListener.onFamilyMedalClick(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<FamilyMedalItemBinding> {
        val binding = FamilyMedalItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
