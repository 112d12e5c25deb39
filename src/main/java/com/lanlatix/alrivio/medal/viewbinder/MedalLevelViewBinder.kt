/*
 * Renders one selectable medal level in a multitype RecyclerView list and sends taps on it to the
 * activity-scoped MedalTypeDetailViewModel. On each bind it first resolves that ViewModel if it is
 * not yet set, then applies the selected or unselected look, loads the medal image and sets the
 * label. A tap passes the holder's layout position and item to chooseMedalLevel, which changes the
 * flags and emits the list again, so this binder redraws the new state.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import binding.MedalDetailItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.getActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.medal.R
import com.lanlatix.alrivio.medal.viewmodel.MedalTypeDetailViewModel
import items.MedalSelectableItem
import app.view.ResourceUtils

class MedalLevelViewBinder : ItemViewBinder<MedalSelectableItem, BindingViewHolder<MedalDetailItemBinding>>() {

    /**
     * Resolved on the first bind and reused afterwards; it stays null while the host is not a
     * ComponentActivity, and then taps do nothing.
     */
    var viewModel: MedalTypeDetailViewModel? = null
    companion object{
        /**
         * 90dp converted to pixels once; both states use this width, so the 1.375 scale enlarges
         * the drawing without changing the layout slot.
         */
        var itemWidth = ScreenUtils.dpToPx( 90f)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MedalDetailItemBinding> {
        val binding = MedalDetailItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MedalDetailItemBinding>, item: MedalSelectableItem) {
        bindViewModel(holder)
        updateItemState(holder, item)
        holder.binding.ivMedal.setImageUrl(item.medalData.url)
        // When type equals 9 the medal's own name is shown; otherwise its level is formatted into
        // the level-description string.
        if (item.medalData.type == 9L) {
            holder.binding.tvMedalName.text = item.medalData.name
        } else {
            holder.binding.tvMedalName.text = ResourceUtils.getString(R.string.medal_level_desc, item.medalData.level)
        }

        // The listener reads viewModel only at tap time, and the ViewModel ignores a position
        // equal to its current selectedIndex.
        holder.binding.root.setOnClickListener { viewModel?.chooseMedalLevel(holder.layoutPosition, item) }
    }

    fun updateItemState(holder: BindingViewHolder<MedalDetailItemBinding>, item: MedalSelectableItem) {
        if (item.selected) {
            holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                width = itemWidth
            }
            holder.binding.root.alpha= 1f
            // The flag is cleared once the animation starts, so a later rebind of the same item
            // snaps to the final scale instead of replaying it.
            if (item.animate) {
                holder.binding.root.animate().scaleY(1.375f).scaleX(1.375f).setDuration(300).start()
                item.animate = false
            } else {
                holder.binding.root.scaleX = 1.375f
                holder.binding.root.scaleY = 1.375f
            }
            holder.binding.ivBorder.setImageResource(R.drawable.bg_medal_detail_selected)
        } else {
            // Cancels any scale-up still running on a recycled view, which would otherwise
            // override the reset scale below.
            holder.binding.root.animate().cancel()
            holder.binding.root.alpha  = 0.4f
            holder.binding.root.scaleX = 1f
            holder.binding.root.scaleY = 1f
            holder.binding.root.updateLayoutParams<RecyclerView.LayoutParams> {
                width = itemWidth
            }
            holder.binding.ivBorder.setImageResource(R.drawable.bg_medal_detail_unselected)
        }
    }

    fun bindViewModel(holder: BindingViewHolder<MedalDetailItemBinding>) {
        if (viewModel != null) {
            return
        }
        // If no ComponentActivity is found, viewModel stays null and the next bind tries again.
        val activity = holder.itemView.getActivity() as? ComponentActivity ?: return
        viewModel = ViewModelProvider(activity)[MedalTypeDetailViewModel::class.java]
    }
}
