/*
 * Binds FamilyMedal items to a medal view and reports taps to the FamilyClickListener given at
 * construction. The adapter keeps no other state.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyMedal

import app.family.FamilyClickListener

import family.binding.FamilyMedalItemBinding

class FamilyMedalAdapter(val listener: FamilyClickListener) :
    ItemViewBinder<FamilyMedal, BindingViewHolder<FamilyMedalItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<FamilyMedalItemBinding> {
        return BindingViewHolder(FamilyMedalItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(
        holder: BindingViewHolder<FamilyMedalItemBinding>,
        item: FamilyMedal,
    ) {

        holder.binding.medalView.bindMedal(item)


        // Rebinding replaces the listener, so a recycled holder reports the medal it currently
        // shows.
        holder.binding.medalView.setOnClickListener {

            onMedalClick(item, it)
        }


    }

    //勋章点击
    private fun onMedalClick(item: FamilyMedal, view: View) {
        // Only the medal is passed to the listener, not the tapped view.
        listener.onFamilyMedalClick(item)
    }
}
