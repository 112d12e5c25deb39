/*
 * Binds a reward section shown as a looping, rounded banner with a rectangle indicator. Each
 * holder's banner gets its own RewardIconRatioDelegate at creation, tied to the given lifecycle
 * owner. Each bind sets the title, stamps one shared description string onto every reward and
 * hands the list to that delegate.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.level.LevelValnoToCoverItemData
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.indicator.RectangleIndicator
import com.lanlatix.alrivio.level.R
import app.level.binding.LevelRewardBannerBinding
import unitconvert.UnitConverter

class LevelValnoToCoverListViewBinder(
    val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<LevelValnoToCoverItemData, BindingViewHolder<LevelRewardBannerBinding>>() {

    /**
     * A new banner adapter on each read, so each holder's banner gets its own. The ratio is passed
     * through unchanged.
     */
    private val bannerAdapter: RewardIconRatioDelegate get() =
        RewardIconRatioDelegate(
            emptyList(), 0.9100346f
        )

    override fun onBindViewHolder(holder: BindingViewHolder<LevelRewardBannerBinding>, item: LevelValnoToCoverItemData) {
        holder.binding.tvTitle.text = item.title
        // This writes into the item's own reward objects, so the description stays on them after
        // the bind and is set again on every later bind.
        item.rewardList.forEach {
            it.localDesc = ResourceUtils.getString(R.string.level_red_packet_desc)
        }
        (holder.binding.banner.adapter as RewardIconRatioDelegate).setDatas(item.rewardList)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LevelRewardBannerBinding> {
        return BindingViewHolder(LevelRewardBannerBinding.inflate(inflater, parent, false)).apply {
            binding.banner.apply {
                setLoopTime(2500)
                addBannerLifecycleObserver(lifecycleOwner)
                setBannerRound(12f)
                setIndicator(RectangleIndicator(context))
                // Reads the bannerAdapter getter, so this banner gets a fresh delegate that starts
                // empty; onBindViewHolder casts the banner's adapter back to this type to fill it.
                setAdapter(bannerAdapter)
                // Styles the indicator set above in place: normal and selected dots share one 8 dp
                // size and differ only in color.
                indicator.indicatorConfig.apply{
                    setNormalWidth(UnitConverter.dpToPx(8))
                    setNormalColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                    setSelectedWidth(UnitConverter.dpToPx(8))
                    setSelectedColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    setHeight(UnitConverter.dpToPx(8))
                }
            }
        }
    }

}
