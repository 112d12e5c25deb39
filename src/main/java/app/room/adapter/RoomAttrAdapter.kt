/*
 * Supplies a list cell that always shows the common search-empty state, with the empty icon and
 * title. The only per-adapter choice is the subtitle colour, picked by the constructor flag.
 * onCreateViewHolder inflates the binding and onBindViewHolder hands each item to the holder,
 * which restyles the reused empty view.
 */
package app.room.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.room.binding.MemberSearchEmptyBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.room.attr.data.RoomAttrDiffCallback

/**
 * The flag is fixed for the adapter's lifetime, so every cell it binds gets the same subtitle
 * colour.
 */
class RoomAttrAdapter(private val enabled: Boolean = false) :
    ItemViewBinder<RoomAttrDiffCallback, RoomAttrAdapter.RoomAttrViewHolder>() {

    override fun onBindViewHolder(holder: RoomAttrViewHolder, item: RoomAttrDiffCallback) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomAttrViewHolder {
        val binding = MemberSearchEmptyBinding.inflate(inflater, parent, false)
        return RoomAttrViewHolder(binding)
    }

    inner class RoomAttrViewHolder(binding: MemberSearchEmptyBinding) :
        BindingViewHolder<MemberSearchEmptyBinding>(binding) {
        fun bindItem(item: RoomAttrDiffCallback) {
            // The colour is set on every bind, not once, so a recycled holder always ends up with
            // this adapter's colour.
            if (enabled){
                binding.vEmpty.binding.tvEmptyErrorSubTitle.setTextColor(ResourceUtils.getColor(R.color.color_FF984A00))
            }else{
                binding.vEmpty.binding.tvEmptyErrorSubTitle.setTextColor(ResourceUtils.getColor(R.color.color_FFAAAAAA))
            }
            binding.vEmpty.show(
                R.drawable.commonui_search_empty_ic,
                titleRes = R.string.commonui_search_empty
            )
        }
    }
}
