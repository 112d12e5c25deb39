/*
 * Binds the add tile in the image picker grid. Tapping it calls one of three listener callbacks,
 * chosen by the item's media type. ALL calls onSelectionCleared, IMAGE calls onConfirmSelection
 * and VIDEO calls onCameraOpened. Any other type does nothing.
 */
package imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.AddItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.imageselect.model.AddInfo
import com.lanlatix.alrivio.imageselect.model.MediaType
import imageselect.ImageSelectListener

/**
 * 添加
 */
class AddItemBinder(val listener: ImageSelectListener) : ItemViewBinder<AddInfo, BindingViewHolder<AddItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<AddItemBinding>, item: AddInfo) {
        // The click listener is set again on every bind. This replaces the one left by the
        // previous item, so a recycled holder acts on its current item.
        holder.binding.root.setOnClickListener {
            when (item.mediaType) {
                MediaType.ALL -> {
                    listener.onSelectionCleared()
                }
                MediaType.IMAGE -> {
                    listener.onConfirmSelection()
                }
                MediaType.VIDEO -> {
                    listener.onCameraOpened()
                }
                else -> {}
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AddItemBinding> {
        return BindingViewHolder(AddItemBinding.inflate(inflater, parent, false))
    }
}
