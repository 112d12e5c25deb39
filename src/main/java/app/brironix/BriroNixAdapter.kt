/*
 * Binds BriroNixListData items into a multitype list row that shows a gift image plus, depending
 * on status, a selection mark, a selected border or a completed label. onCreateViewHolder inflates
 * the row binding, and onBindViewHolder fills it through the holder's bind and installs the tap
 * handler that forwards to the BriroNixListener. The selection visuals only read item.isSelected;
 * nothing here changes selection, so the listener's owner must update the data and rebind for a
 * tap to show.
 */
package app.brironix

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.BriroNixItemBinding
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.operation.brironix.data.BriroNixStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.operation.R
import brironix.BriroNixListData

class BriroNixAdapter(
    private val listener: BriroNixListener
) : ItemViewBinder<BriroNixListData, BriroNixAdapter.BriroNixViewHolder>() {

    companion object {}

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BriroNixViewHolder {
        return BriroNixViewHolder(BriroNixItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BriroNixViewHolder, item: BriroNixListData) {
        holder.bind(item)
        // The listener is replaced on every bind, so a tap always uses the item last bound to this
        // recycled row. Only the Completed status is filtered out, so own Wished items, which show
        // no mark, still reach the listener.
        holder.binding.root.setOnClickListener {
            // Completed wishes are not clickable.
            if (item.briroNix.status == BriroNixStatus.Completed.status) { }
            else { listener.onBriroNixClick(item) }
        }
    }

    inner class BriroNixViewHolder(
        binding: BriroNixItemBinding
    ) : BindingViewHolder<BriroNixItemBinding>(binding) {

        fun bind(data: BriroNixListData) {
            binding.ivGift.setImageUrl(data.briroNix.img)
            // Every branch sets the visibility of all three overlays, because holders are recycled
            // and a view left untouched would keep the previous item's state. Any status that does
            // not map to one of the three named values falls into else and hides all overlays.
            when(BriroNixStatus.fromValue(data.briroNix.status)) {
                // UnWish: the mark is always shown, with the selected or unselected drawable, and
                // the border appears only when isSelected is true.
                BriroNixStatus.UnWish -> {
                    binding.tvCompleted.visibility = View.GONE
                    binding.ivSelectMark.visibility = View.VISIBLE
                    binding.ivSelectMark.setImageResource(
                        if (data.isSelected) R.drawable.operation_gift_wish_selected_mark_ic
                        else R.drawable.operation_gift_wish_unselected_mark_ic
                    )
                    binding.viewBriroNixSelectedBorder.visibility =
                        if (data.isSelected) View.VISIBLE else View.GONE
                }
                BriroNixStatus.Wished -> {
                    // A wished item owned by the signed-in user (uid equals the self id) shows no
                    // overlays, while another user's wished item gets the same mark and border
                    // handling as UnWish.
                    if (data.uid == ProfileModule.getSelfUserId()) {
                        binding.tvCompleted.visibility = View.GONE
                        binding.ivSelectMark.visibility = View.GONE
                        binding.viewBriroNixSelectedBorder.visibility = View.GONE
                    } else {
                        binding.tvCompleted.visibility = View.GONE
                        binding.ivSelectMark.visibility = View.VISIBLE
                        binding.ivSelectMark.setImageResource(
                            if (data.isSelected) R.drawable.operation_gift_wish_selected_mark_ic
                            else R.drawable.operation_gift_wish_unselected_mark_ic
                        )
                        binding.viewBriroNixSelectedBorder.visibility =
                            if (data.isSelected) View.VISIBLE else View.GONE
                    }
                }
                // Completed rows show only the completed label; the tap handler above ignores
                // them.
                BriroNixStatus.Completed -> {
                    binding.ivSelectMark.visibility = View.GONE
                    binding.viewBriroNixSelectedBorder.visibility = View.GONE
                    binding.tvCompleted.visibility = View.VISIBLE
                }
                else -> {
                    binding.ivSelectMark.visibility = View.GONE
                    binding.viewBriroNixSelectedBorder.visibility = View.GONE
                    binding.tvCompleted.visibility = View.GONE
                }
            }
        }
    }
}
