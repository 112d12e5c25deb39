/*
 * Binds an album row with its cover, name and item count. Tapping the row passes the whole album
 * object to the listener's onCropResult.
 */
package imagepicker

import android.view.LayoutInflater
import android.view.ViewGroup
import folder.FolderInfo as AlbumInfo
import app.ui.binding.AlbumItemBinding
import com.lanlatix.frame.util.toUri
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import imageselect.ImageSelectListener

/**
 * 相册
 */
class AlbumItemBinder(val listener: ImageSelectListener) : ItemViewBinder<AlbumInfo, BindingViewHolder<AlbumItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<AlbumItemBinding>, item: AlbumInfo) {
        val binding = holder.binding
        // With a null cover path the image call is skipped, and the toUri result may also be null.
        item.coverPath?.let { binding.folderIv.setImageUrl(it.toUri()?.toString()) }
        binding.folderName.text = item.name
        binding.count.text = item.count.toString()
        binding.root.setOnClickListener {
            listener.onCropResult(item)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<AlbumItemBinding> {
        return BindingViewHolder(AlbumItemBinding.inflate(inflater, parent, false))
    }
}
