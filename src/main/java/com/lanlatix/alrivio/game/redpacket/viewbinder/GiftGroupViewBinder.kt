/*
 * Binds a red-packet gift template to a row that shows its total coin value and count, styles the
 * row by its selection flag, and nests a horizontal list of the template's gift items. Each
 * GiftGroupHolder owns its own inner adapter, which is set up once when the holder is built, and
 * every bind refills it with submitItems. A tap hands the whole template to GiftGroupListener. The
 * binder never changes isSelected itself, so a new selection only appears after the caller updates
 * the data and the row is bound again.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.game.binding.GiftGroupItemBinding
import app.redpacket2.RedPacketGiftItem
import app.redpacket2.RedPacketGiftTemplate
import app.view.ResourceUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import decoration.SpacingItemDecoration
import diff.DiffCallback
import diff.ListItemFactory

class GiftGroupViewBinder(val listener: GiftGroupListener) :
    ItemViewBinder<RedPacketGiftTemplate, GiftGroupViewBinder.GiftGroupHolder>() {

    override fun onBindViewHolder(
        holder: GiftGroupHolder,
        item: RedPacketGiftTemplate
    ) {
        val binding = holder.binding
        // Selection is set on both the root and the coin container so each view's own
        // state-dependent background follows the template.
        binding.root.isSelected = item.isSelected
        binding.coinContainer.isSelected = item.isSelected
        // Both branches set all three text colors, because a reused holder would otherwise keep
        // the colors of the item it showed before.
        if (item.isSelected) {
            binding.coinText.setTextColor(ResourceUtils.getColor(R.color.color_FFFAF6F6))
            binding.countText.setTextColor(ResourceUtils.getColor(R.color.color_E5FFFFFF))
            binding.peopleText.setTextColor(ResourceUtils.getColor(R.color.color_E5FFFFFF))
        } else {
            binding.coinText.setTextColor(ResourceUtils.getColor(R.color.color_FF8D4800))
            binding.countText.setTextColor(ResourceUtils.getColor(R.color.color_FFAD7D49))
            binding.peopleText.setTextColor(ResourceUtils.getColor(R.color.color_FFAD7D49))
        }
        binding.coinText.text = item.totalCoinValue.toString()
        binding.countText.text = item.totalCount.toString()
        // Replaces the nested list with this template's items on every bind, so a recycled holder
        // does not keep showing another group's gifts; peopleText gets a color above but its text
        // is not set here.
        holder.listAdapter.submitItems(item.items)
        // The listener is attached again on each bind so the callback receives the item bound now,
        // not one from an earlier bind of this holder.
        binding.root.click {
            listener.onGiftGroupClick(item)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): GiftGroupHolder {
        val giftItemBinding = GiftGroupItemBinding.inflate(inflater, parent, false)
        return GiftGroupHolder(giftItemBinding)
    }

    class GiftGroupHolder(val binding: GiftGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Declared lazy, but the init block touches it at once, so the adapter and its
         * GiftItemViewBinder registration exist as soon as the holder is constructed.
         */
        val listAdapter: MultiTypeListAdapter<DiffCallback> by lazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        /**
         * Layout manager, adapter and decoration are configured once per holder here rather than
         * per bind, so rebinding only swaps the items.
         */
        init {
            listAdapter.register(RedPacketGiftItem::class.java, GiftItemViewBinder())
            binding.giftList.apply {
                layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = listAdapter
                setHasFixedSize(true)
                addItemDecoration(SpacingItemDecoration(8f, 8f, 8f))
            }
        }
    }
}
