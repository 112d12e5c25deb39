/*
 * Binders that turn gift-panel list items into rows for a MultiType adapter, covering banners,
 * empty slots, recharge entries, money options and a search entry. The adapter calls
 * onCreateViewHolder to inflate a row's view binding, then onBindViewHolder to fill that row from
 * one item. Each binder in this file decides what a click on its row does.
 */
package com.lanlatix.alrivio.gift.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.gift.stat.GiftPanelStatEvent
import gift.binding.ItemBannerBinding
import app.gift.ActivityBannerItemData

class BannerItemViewBinder : ItemViewBinder<ActivityBannerItemData, BannerItemViewBinder.BannerViewHolder>() {
    override fun onBindViewHolder(
        holder: BannerViewHolder,
        item: ActivityBannerItemData,
    ) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): BannerViewHolder {
        return BannerViewHolder(ItemBannerBinding.inflate(inflater, parent, false))
    }

    class BannerViewHolder(binding: ItemBannerBinding) : BindingViewHolder<ItemBannerBinding>(binding) {

        fun bind(bannerItem: ActivityBannerItemData) {
            // The click listener is set again on every bind, so a recycled holder always opens the
            // URL and logs the id of the item it shows now, not of an earlier item.
            binding.root.setOnClickListener { view ->
                val baseActivity = view.findActivity() ?: return@setOnClickListener
                Router.build(baseActivity, "/web/full_screen")
                    .putExtra("extra_url", bannerItem.activityUrl)
                    .start()
                GiftPanelStatEvent.logActivityBannerClick(bannerItem.activityId)
            }
            binding.ivBanner.setImageUrl(bannerItem.bannerImgUrl)
            // Visibility is set in both branches because holders are reused. Without the VISIBLE
            // branch, a row that once showed an empty name would keep its name layout hidden for
            // later banners.
            if (bannerItem.bannerName.isEmpty()) {
                binding.nameLayout.visibility = View.GONE
            } else {
                binding.nameLayout.visibility = View.VISIBLE
                binding.nameText.text = bannerItem.bannerName
            }
        }
    }
}
