/*
 * Binds each TorlaVelRingItemData as a ring preview tile that shows the ring's image and a count
 * label formatted from ringInfo.num. Tapping the tile hands the item's ringInfo, not the wrapper,
 * to the RingPreviewCallback.
 */
package com.lanlatix.alrivio.couple.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.torlavel.TorlaVelRingItemData
import app.profile.action.RingPreviewCallback
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.couple.R
import couple.binding.RingItemBinding

internal class RingPreviewAdapter(
    private val listener: RingPreviewCallback
) : ItemViewBinder<TorlaVelRingItemData, RingPreviewAdapter.RingPreviewViewHolder>() {

    inner class RingPreviewViewHolder(
        binding: RingItemBinding
    ) : BindingViewHolder<RingItemBinding>(binding) {

        fun bindItem(item: TorlaVelRingItemData) {
            binding.ivRing.setImageUrl(item.ringInfo.img)
            // The count is passed as the format argument of couple_love_gift_nums, so that string
            // must accept one argument of num's type.
            binding.tvRing.text = ResourceUtils.getString(R.string.couple_love_gift_nums, item.ringInfo.num)

            // The listener is set again on each bind, so a recycled tile reports the ring it
            // currently shows.
            binding.root.setOnClickListener {
                listener.onClickRingPreview(item.ringInfo)
            }
        }
    }
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RingPreviewViewHolder {
        val binding = RingItemBinding.inflate(inflater, parent, false)
        return RingPreviewViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RingPreviewViewHolder, item: TorlaVelRingItemData) {
        holder.bindItem(item)
    }

    companion object

}
