/*
 * Binds a blank spacer whose height comes from the item, for example to pad the grid.
 */
package imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.SpaceItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.imageselect.model.SpaceInfo

/**
 * 占位
 */
class SpaceItemBinder : ItemViewBinder<SpaceInfo, BindingViewHolder<SpaceItemBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<SpaceItemBinding>, item: SpaceInfo) {
        // The changed params are assigned back to the view. The setter requests a new layout, so
        // the new height takes effect.
        holder.binding.root.layoutParams.also {
            it.height = item.height
            holder.binding.root.layoutParams = it
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<SpaceItemBinding> {
        return BindingViewHolder(SpaceItemBinding.inflate(inflater, parent, false))
    }
}
