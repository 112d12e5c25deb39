/*
 * Binds each equipped medal into a multitype list cell and reports each cell's bounds, plus a
 * two-digit position label, to the caller after layout. The cell is enlarged when the adapter
 * holds at most one item. The view model is taken from the hosting ComponentActivity on the first
 * successful bind and then shared by all cells of this binder. While a cell is attached, it
 * observes that cell's selected LiveData to show or hide the drag handle. On detach, the cell's
 * selected and shown LiveData are removed from the view model. Tapping a cell opens the type
 * detail screen.
 */
package com.lanlatix.alrivio.medal.viewbinder

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.activityOf
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.module.medal.data.MedalData
import databinding.ItemMyEquippedMedalBinding
import java.util.Locale
import medalview.bindMedal
import medalitem.EquippedMedal

class MyEquippedMedalItemViewBinder(
    private val onItemLocation: (Int, Int, Int, Int, String) -> Unit
): ItemViewBinder<EquippedMedal, BindingViewHolder<ItemMyEquippedMedalBinding>>() {

    /**
     * Set once on the binder rather than per holder, so every cell shares the same view model.
     */
    private var medalViewModel: MedalViewModel? = null

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMyEquippedMedalBinding>,
        item: EquippedMedal
    ) {
        bindViewModel(holder)
        // With zero or one item the cell is scaled 1.6 by 1.46; otherwise the scale is reset to 1,
        // because holders are reused.
        if (adapterItems.size <= 1) {
            holder.binding.root.scaleX = 1.6f
            holder.binding.root.scaleY = 1.46f
        } else {
            holder.binding.root.scaleX = 1f
            holder.binding.root.scaleY = 1f
        }
        holder.binding.root.setOnClickListener {
            openMedalTypeDetail(holder.itemView.activityOf(), item.medal)
        }
        //已佩戴徽章展示
        with(holder.binding) {
            bindMedal(
                medalView = this.vMedalView,
                url = item.medal.url,
                dynamicUrl = item.medal.dynamicUrl,
            )
        }
        // post defers the report until after layout, so the bounds are measured. The label is
        // layoutPosition + 1 padded to two digits, e.g. position 2 becomes "03", and Locale.US
        // keeps the digits ASCII.
        holder.itemView.post {
            onItemLocation.invoke(
                holder.itemView.left, holder.itemView.top,
                holder.itemView.right, holder.itemView.bottom,
                String.format(Locale.US, "%02d", holder.layoutPosition + 1)
            )
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMyEquippedMedalBinding> {
        val binding = ItemMyEquippedMedalBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onViewAttachedToWindow(holder: BindingViewHolder<ItemMyEquippedMedalBinding>) {
        super.onViewAttachedToWindow(holder)
        // The observer is tied to the activity's lifecycle; a true value shows the drag handle and
        // a false value hides it.
        val activity = holder.itemView.activityOf() as? ComponentActivity ?: return
        medalViewModel?.getItemSelectedLiveData(holder)?.observe(activity) {
            if (it) {
                holder.binding.ivDrag.show()
            } else {
                holder.binding.ivDrag.hide()
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: BindingViewHolder<ItemMyEquippedMedalBinding>) {
        super.onViewDetachedFromWindow(holder)
        // Pairs with the observe in onViewAttachedToWindow: this holder's LiveData entries leave
        // the view model when its view leaves the window.
        medalViewModel?.removeItemSelectedLiveData(holder)
        medalViewModel?.removeItemShownLiveData(holder)
    }

    /**
     * A null context returns without navigating; otherwise the medals of the same type are copied
     * into an ArrayList and passed as a parcelable list, with the type and the tapped medal's id.
     */
    fun openMedalTypeDetail(activity: Context?, medal: MedalData) {
        if (activity == null) return
        val list = ArrayList<MedalData>()
        medalViewModel?.getMedalsByType(medal.type)?.forEach {
            list.add(it)
        }
        Router.build(activity, "/medal_type_detail")
            .putExtra("extra_medal_type", medal.type)
            .putExtra("extra_medal_selected", medal.medalId)
            .withParcelableArrayList("extra_medal_list", list)
            .start()
    }
    fun bindViewModel(holder: BindingViewHolder<ItemMyEquippedMedalBinding>) {
        // Only the first successful lookup is kept; if no ComponentActivity is found, the lookup
        // is retried on the next bind.
        if (medalViewModel != null) return
        val activity = holder.itemView.activityOf() as? ComponentActivity ?: return
        medalViewModel = ViewModelProvider(activity).get(MedalViewModel::class.java)
    }

}
