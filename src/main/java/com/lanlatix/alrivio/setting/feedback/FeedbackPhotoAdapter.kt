/*
 * Draws each feedback photo list item as either an add tile or a photo tile with delete and
 * preview taps, and passes every tap to an optional listener. With a null listener, taps do
 * nothing. Positions are read when the tap happens, not when the item is bound, so they follow
 * later inserts and removals.
 */
package com.lanlatix.alrivio.setting.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import setting.binding.FeedbackPhotoBinding
import app.userdata.FeedbackPhotoItemData

class FeedbackPhotoAdapter(
    private val listener: PhotoActionListener?,
) : ItemViewBinder<FeedbackPhotoItemData, BindingViewHolder<FeedbackPhotoBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<FeedbackPhotoBinding>, item: FeedbackPhotoItemData) {
        // Both layouts get their visibility set on every bind because a recycled holder may switch
        // between an add item and a photo item.
        if (item.isAddBtn) {
            holder.binding.addLayout.visibility = View.VISIBLE
            holder.binding.photoLayout.visibility = View.GONE
            holder.binding.addLayout.setOnClickListener { onAddClicked(it) }
        } else {
            holder.binding.addLayout.visibility = View.GONE
            holder.binding.photoLayout.visibility = View.VISIBLE
            // photoUrl takes priority, and photoUri is used only when photoUrl is null.
            holder.binding.photoImage.setImageUrl(item.photoUrl ?: item.photoUri)
            holder.binding.deleteIcon.setOnClickListener { onDeleteClicked(holder, it) }
            holder.binding.photoImage.setOnClickListener { onPhotoClicked(holder, it) }
        }
    }

    private fun onPhotoClicked(holder: BindingViewHolder<FeedbackPhotoBinding>, it: View) {
        // bindingAdapterPosition is read at tap time, so it is the item's current place in the
        // list.
        val position = holder.bindingAdapterPosition
        listener?.onPhotoClick(position)
    }

    private fun onAddClicked(it: View) {
        listener?.onAddPhoto()
    }

    private fun onDeleteClicked(holder: BindingViewHolder<FeedbackPhotoBinding>, it: View) {
        val position = holder.bindingAdapterPosition
        listener?.onDeletePhoto(position)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<FeedbackPhotoBinding> {
        return BindingViewHolder(
            FeedbackPhotoBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * The delete and preview callbacks receive the adapter position of the tapped item.
     */
    interface PhotoActionListener {
        fun onAddPhoto()

        fun onDeletePhoto(position: Int)

        fun onPhotoClick(position: Int)
    }
}
