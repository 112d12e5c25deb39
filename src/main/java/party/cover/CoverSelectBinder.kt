/*
 * Binds party cover tiles. Each tile gets a cached width, shows its cover image, and takes its
 * frame and status icon from the item's isSelected and isUpload flags. A tap on the tile reports
 * its adapter position to CoverListener. A tap on the status icon reports a delete only for
 * uploaded covers.
 */
package party.cover

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.updateLayoutParams

import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.party.R

import app.party.binding.CoverItemBinding

import party.list.PartyCoverItem

import app.view.ResourceUtils

internal class CoverSelectBinder(
    private val listener: CoverListener,
) : ItemViewBinder<PartyCoverItem, BindingViewHolder<CoverItemBinding>>() {
    companion object {
        /**
         * Tile width shared by every binder instance and AddCoverBinder; 0 means not yet computed.
         */
        private var coverWidth = 0f

        fun computeCoverWidth(): Float {
            // Once a positive width is stored, later calls return it without reading resources or
            // the screen again.
            if (coverWidth > 0) {
                return coverWidth
            }
            val horizontalPadding = ResourceUtils.getDimension(R.dimen.party_cover_list_padding_horizontal)
            val spaceDecoration = ResourceUtils.getDimension(R.dimen.party_cover_list_item_space)
            // Example: screen 1080, padding 32 and spacing 16 give (1080 - 64 - 48) / 2 = 484.
            coverWidth =
                (ScreenUtils.getScreenWidth() - horizontalPadding * 2f - spaceDecoration * 3) / 2f
            return coverWidth
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BindingViewHolder<CoverItemBinding> {
        return BindingViewHolder(CoverItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<CoverItemBinding>, item: PartyCoverItem) {
        holder.binding.root.updateLayoutParams {
            width = computeCoverWidth().toInt()
        }
        val cover = holder.binding.ivCover
        cover.setImageUrl(item.cover)
        holder.binding.frame.setBackgroundResource(0)
        // Both branches set the frame and the icon, so a recycled holder doesn't keep the previous
        // item's look.
        if (item.isSelected) {
            holder.binding.frame.setBackgroundResource(R.drawable.party_cover_select_bg)
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_selected_cover_ic)
        } else {
            holder.binding.frame.setBackgroundResource(0)
            holder.binding.ivStatus.setBackgroundResource(0)
        }
        // Checked after the selection branch, so an uploaded cover shows the delete icon even when
        // selected.
        if (item.isUpload) {
            holder.binding.ivStatus.setBackgroundResource(R.drawable.party_delect_cover_ic)
        }
        holder.binding.root.setOnClickListener {
            // The position is read at click time, so it reflects any moves since binding.
            listener.onItemSelected(holder.adapterPosition)
        }
        holder.binding.ivStatus.setOnClickListener {
            // Uses the item captured at bind time; for covers that are not uploaded, the icon tap
            // does nothing.
            if (item.isUpload) {
                listener.onDeleteClicked()
            }
        }
    }
}
