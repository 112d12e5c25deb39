/*
 * Binds LudoInviteMemberData items in a MultiType list to rows showing an avatar, a name and a
 * check state, and passes row taps to the ItemClickListener. The two row backgrounds are built
 * once per binder and shared by all its rows, and item.selected picks which one a row shows.
 * Selection is never changed here; a row only shows the flag it had when it was last bound.
 */
package com.lanlatix.alrivio.room.ludo.match

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.LudoInviteMemberData
import app.room.binding.ItemLudoInviteMemberBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.drawabletoolbox.DrawableBuilder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import unitconvert.UnitConverter

class LudoInviteMemberItemViewBinder(private val listener: ItemClickListener) :
    ItemViewBinder<
            LudoInviteMemberData, LudoInviteMemberItemViewBinder.MemberViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(item: LudoInviteMemberData)
    }

    /**
     * Built on first use, then reused by every unselected row.
     */
    private val normalBg: Drawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFF0CB))
            .cornerRadius(UnitConverter.floatToInt(8.0f))
            .build()
    }

    /**
     * Same rounded shape as normalBg with a different fill, shared by selected rows.
     */
    private val selectedBg: Drawable by lazy {
        DrawableBuilder()
            .rectangle()
            .solidColor(ResourceUtils.getColor(R.color.color_FFFFE9B2))
            .cornerRadius(UnitConverter.floatToInt(8.0f))
            .build()
    }

    inner class MemberViewHolder(
        itemBinding: ItemLudoInviteMemberBinding
    ) :
        BindingViewHolder<ItemLudoInviteMemberBinding>(itemBinding) {

        fun bindData(item: LudoInviteMemberData) {
            binding.avatarView.setImageUrl(item.member.url)
            binding.nameText.text = item.member.name
            binding.checkButton.isSelected = item.selected
            // Both branches set a background because a recycled holder would otherwise keep the
            // previous item's drawable.
            if (item.selected) {
                binding.root.background = selectedBg
            } else {
                binding.root.background = normalBg
            }
            // The click listener is set again on each bind, so a recycled row reports the item it
            // shows now.
            binding.root.setOnClickListener {
                listener.onItemClick(item)
            }
        }
    }

    override fun onBindViewHolder(
        holder: MemberViewHolder,
        item: LudoInviteMemberData
    ) {
        holder.bindData(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): MemberViewHolder {
        // The view is not attached here, because the RecyclerView adds item views itself.
        val itemBinding = ItemLudoInviteMemberBinding.inflate(inflater, parent, false)
        return MemberViewHolder(itemBinding)
    }
}
