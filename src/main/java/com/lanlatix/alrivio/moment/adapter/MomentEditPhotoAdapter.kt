/*
 * Binds the editable photo grid used when composing a moment. Each cell shows a photo with delete
 * and tap actions, and an item flagged isAddBtn also shows the add button in place of the
 * placeholder. Clicks report bindingAdapterPosition, read at click time, to
 * MomentEditPhotoCallback, so indices stay correct after items are removed. The image comes from
 * photoUrl when it is non-null, otherwise from photoPath resolved by resolvePhotoUrl.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.moment.data.MomentEditPhotoItemData
import momentbinding.MomentEditPhotoItemBinding

class MomentEditPhotoAdapter(private val onPhotoCallback: MomentEditPhotoCallback) : ItemViewBinder<MomentEditPhotoItemData, BindingViewHolder<MomentEditPhotoItemBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MomentEditPhotoItemBinding>, item: MomentEditPhotoItemData) {
        holder.binding.ivPhoto.setImageUrl(item.photoUrl ?: resolvePhotoUrl(item.photoPath))
        holder.binding.btnDelete.setOnClickListener { onPhotoCallback.onDeleteClick(holder.bindingAdapterPosition) }
        holder.binding.ivPhoto.setOnClickListener { onPhotoCallback.onPhotoClick(holder.bindingAdapterPosition) }
        // Both branches set both visibilities because holders are reused between add cells and
        // photo cells.
        if (item.isAddBtn) {
            holder.binding.btnAdd.visibility = View.VISIBLE
            holder.binding.ivPlaceholder.visibility = View.GONE
            holder.binding.btnAdd.setOnClickListener { onPhotoCallback.onAddClick() }
        } else {
            holder.binding.btnAdd.visibility = View.GONE
            holder.binding.ivPlaceholder.visibility = View.VISIBLE
        }
    }

    /**
     * Network (http/https) and content URLs are returned unchanged. Any other path, including
     * null, goes through BitmapUtil.parseUri, and the result is null if that yields no Uri.
     */
    fun resolvePhotoUrl(photoPath: String?): String? {
        if (URLUtil.isNetworkUrl(photoPath) || URLUtil.isContentUrl(photoPath)) {
            return photoPath
        }
        return BitmapUtil.parseUri(photoPath)?.toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentEditPhotoItemBinding> {
        val binding = MomentEditPhotoItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    interface MomentEditPhotoCallback {
        fun onAddClick()
        fun onDeleteClick(photoIdx: Int)
        /**
         * This method has an empty default body, so implementers may leave photo taps unhandled.
         */
        fun onPhotoClick(photoIdx: Int) {}
    }
}
