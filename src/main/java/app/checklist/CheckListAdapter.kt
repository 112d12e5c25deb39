/*
 * Shows each DialogCheckItem as a list row. onCreateViewHolder inflates the row binding.
 * onBindViewHolder then sets the name, chooses the icon and text color from checked, and passes
 * taps to the ConfigCallback without changing checked itself.
 */
package app.checklist

import android.view.LayoutInflater
import android.view.ViewGroup
import app.callback.ConfigCallback
import app.ui.binding.CheckItemBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder

class CheckListAdapter(private val listener: ConfigCallback) :
    ItemViewBinder<DialogCheckItem, BindingViewHolder<CheckItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<CheckItemBinding>,
        item: DialogCheckItem
    ) {
        // The click listener is set on every bind, so a recycled row reports the item it now
        // shows.
        holder.binding.root.setOnClickListener {
            listener.onConfig(item)
        }
        // Both branches set the icon and the color, so no look carries over from a row's earlier
        // item.
        if (item.checked) {
            holder.binding.checkIcon.setImageResource(R.drawable.commonui_checked_ic)
            holder.binding.itemNameText.setTextColor(ResourceUtils.getColor(R.color.color_strong_button_normal))
        } else {
            holder.binding.checkIcon.setImageResource(R.drawable.commonui_unchecked_ic)
            holder.binding.itemNameText.setTextColor(ResourceUtils.getColor(R.color.color_222222))
        }
        holder.binding.itemNameText.text = item.name
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<CheckItemBinding> {
        return BindingViewHolder(CheckItemBinding.inflate(inflater, parent, false))
    }
}
