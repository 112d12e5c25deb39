/*
 * Shows an empty-state row whose icon, text and height depend on the item's emptyType. The root's
 * layout params are read, changed for each case and written back. Any emptyType other than the two
 * handled here leaves the icon, text and height from whatever item the recycled holder showed
 * before.
 */
package app.party.binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.party.binding.PartyErrorEmptyItemBinding
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.party.data.PartyListErrorEmptyType
import party.list.PartyListErrorEmptyData as PartyListErrorEmptyItem

class PartyEmptyBinder : ItemViewBinder<PartyListErrorEmptyItem, BindingViewHolder<PartyErrorEmptyItemBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<PartyErrorEmptyItemBinding>,
        item: PartyListErrorEmptyItem
    ) {
        val layoutParams = holder.binding.root.layoutParams
        when (item.emptyType) {
            PartyListErrorEmptyType.SubscriberEmpty -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_list_empty_ic,
                    com.lanlatix.alrivio.party.R.string.party_activity_no_sub,
                )
                // A subscriber-empty row is half the screen height, so a 1920 px tall screen gives
                // a 960 px row.
                layoutParams.height = ScreenUtils.getScreenHeight() / 2
            }
            PartyListErrorEmptyType.SquareEmpty -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_room_list_empty_ic,
                    R.string.commonui_list_empty,
                )
                // A square-empty row fills its parent instead of taking a fixed pixel height.
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
            else -> {}
        }
        // Assigning the params back makes the view request a new layout; changing the height field
        // alone would not.
        holder.binding.root.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<PartyErrorEmptyItemBinding> {
        return BindingViewHolder(
            PartyErrorEmptyItemBinding.inflate(inflater, parent, false)
        )
    }
}
