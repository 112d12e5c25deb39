/*
 * Binds a ChoiceItem into a selectable list row. Each holder inflates ItemChoiceBinding once, and
 * each bind sets the checked or unchecked icon, the avatar and the title, then sends row taps to
 * onItemClick with the item's id.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.ItemChoiceBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.choicelist.ChoiceItem

class ChoiceItemAdapter(private val onItemClick: (id: Int) -> Unit) : ItemViewBinder<ChoiceItem, BindingViewHolder<ItemChoiceBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemChoiceBinding> {
        val binding = ItemChoiceBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ItemChoiceBinding>, item: ChoiceItem) = holder.binding.run {
        if (item.isChecked) {
            choiceIcon.setImageResource(R.drawable.commonui_checked_ic)
        } else {
            choiceIcon.setImageResource(R.drawable.commonui_unchecked_ic)
        }
        ivAvatar.setImageUrl(item.avatarUrl)
        title.setText(item.title)
        // The listener is set again on every bind, so a recycled holder reports the id of the item
        // it holds now and not the one it held before.
        root.setOnClickListener {
            onItemClick.invoke(item.id)
        }
    }
}
