/*
 * Binds each ring list entry to a row showing its image and gold-coin count, and forwards taps to
 * the RingListener passed in. Tapping the row selects the ring. The use button deselects it, and
 * so does the in-use marker, which is shown only when the entry is selected.
 */
package app.goods.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ring.RingListener
import app.store.ring.RingListItem
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import couple.binding.ItemRingGoodsBinding

class RingGoodsAdapter(
    private val callback: RingListener,
) : ItemViewBinder<RingListItem, RingGoodsAdapter.RingViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RingViewHolder {
        return RingViewHolder(ItemRingGoodsBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: RingViewHolder, item: RingListItem) {
        holder.bindData(item)
    }

    inner class RingViewHolder(binding: ItemRingGoodsBinding) : BindingViewHolder<ItemRingGoodsBinding>(binding) {

        fun bindData(item: RingListItem) {
            binding.apply {
                ivRing.setImageUrl(item.ringsInfo.resUrl)
                // tvDate shows the ring's gold-coin count, not a date.
                tvDate.text = item.ringsInfo.goldCoins.toString()
                btnUse.setOnClickListener {
                    callback.onRingDeselected(item.ringsInfo)
                }
                root.setOnClickListener {
                    callback.onRingSelected(item.ringsInfo)
                }
                // Selection state sets the marker's visibility on every bind, so a reused row
                // never keeps a stale marker.
                if (item.selected) {
                    goodsUsingIv.show()
                    goodsUsingIv.setOnClickListener {
                        callback.onRingDeselected(item.ringsInfo)
                    }
                } else {
                    goodsUsingIv.hide()
                }
            }
        }
    }
}
