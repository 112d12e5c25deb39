/*
 * Binds a picker tile for one image: thumbnail, GIF tag, selection number and two click targets. A
 * tap on the tile reports the image itself. A tap on the check area reports only its adapter
 * position. multiSelect is fixed for the binder, so the check and number views are shown or hidden
 * once, when each holder is created.
 */
package imagepicker

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.ui.binding.ImageItemBinding
import com.lanlatix.frame.util.toUri
import com.lanlatix.alrivio.commonui.ext.isGif
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.imageselect.model.ImageInfo
import imageselect.ImageSelectListener

/**
 * 图片
 */
class ImageItemBinder(val listener: ImageSelectListener, val multiSelect: Boolean) : ItemViewBinder<ImageInfo, BindingViewHolder<ImageItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ImageItemBinding>, item: ImageInfo) {
        val binding = holder.binding
        binding.imageIv.setImageUrl(item.filePath.toUri()?.toString())
        if (item.filePath.isGif()) {
            binding.gifTag.visibility = View.VISIBLE
        } else {
            binding.gifTag.visibility = View.GONE
        }

        binding.root.setOnClickListener {
            listener.onImageSelected(item)
        }

        // The position is read at click time, not at bind time. This keeps it correct after items
        // move without a rebind. It can be RecyclerView.NO_POSITION while the holder is detached.
        binding.checkArea.setOnClickListener {
            listener.onSelectionCountChanged(holder.bindingAdapterPosition)
        }

        // Both branches set text and selected state, so a recycled holder never keeps the previous
        // item's number.
        if (item.isChecked) {
            binding.numberView.text = item.number.toString()
            binding.numberView.isSelected = true
        } else {
            binding.numberView.text = ""
            binding.numberView.isSelected = false
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ImageItemBinding> {
        val binding = ImageItemBinding.inflate(inflater, parent, false)
        binding.checkArea.isVisible = multiSelect
        binding.numberView.isVisible = multiSelect
        binding.singleIcon.isGone = !multiSelect
        return BindingViewHolder(binding)
    }
}
