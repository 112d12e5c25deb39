/*
 * Binds one cell of a photo-editing list, which is either an add button or a photo with a delete
 * icon, chosen by isAddBtn. Taps go to the optional PhotoActionListener; with a null listener they
 * do nothing. A fixed width can be forced on every cell when it is inflated.
 */
package com.lanlatix.alrivio.profile.userprofile.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.profile.data.ProfileEditPhotoItemData
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import profile.binding.ProfileEditPhotoBinding

class ProfilePhotoAdapter(
    private val listener: PhotoActionListener?,
    private val itemWidth: Int
) : ItemViewBinder<ProfileEditPhotoItemData, BindingViewHolder<ProfileEditPhotoBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ProfileEditPhotoBinding>, item: ProfileEditPhotoItemData) {
        // Both layouts live in one view, so each branch shows one and hides the other, undoing
        // whatever a recycled holder showed last.
        if (item.isAddBtn) {
            holder.binding.addLayout.visibility = View.VISIBLE
            holder.binding.photoLayout.visibility = View.GONE
            holder.binding.addLayout.setOnClickListener { listener?.onAddClick() }
        } else {
            holder.binding.addLayout.visibility = View.GONE
            holder.binding.photoLayout.visibility = View.VISIBLE
            // photoUrl wins when non-null; otherwise photoUri is loaded.
            holder.binding.photoView.setImageUrl(item.photoUrl ?: item.photoUri)
            // Position is read when the tap happens rather than captured at bind, so it stays
            // correct after items above move; it can be RecyclerView.NO_POSITION (-1) while the
            // holder is being removed.
            holder.binding.deleteIcon.setOnClickListener { listener?.onDeleteClick(holder.bindingAdapterPosition) }
            holder.binding.photoView.setOnClickListener { listener?.onPhotoClick(holder.bindingAdapterPosition) }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ProfileEditPhotoBinding> {
        val holder = BindingViewHolder(ProfileEditPhotoBinding.inflate(inflater, parent, false))
        // -1 keeps the width from the layout
        if (itemWidth != -1) {
            val rootView = holder.binding.root
            val layoutParams = rootView.layoutParams
            // Only the width is overridden; the height keeps the inflated layout's value.
            layoutParams.width = itemWidth
            rootView.layoutParams = layoutParams
        }
        return holder
    }

    /**
     * Positions passed to the delete and photo callbacks are the tapped cell's adapter positions.
     */
    interface PhotoActionListener {
        fun onAddClick()
        fun onDeleteClick(position: Int)
        fun onPhotoClick(position: Int)
    }
}
