/*
 * Shows a list item made of a title and an auto-looping banner of moment decoration rewards. Each
 * holder's banner gets its own RewardIconRatioDelegate when the holder is created. Binding gets
 * that delegate back from the banner and replaces its data with rebuilt reward entries, so the
 * adapter set at creation must stay in place.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.indicator.RectangleIndicator
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.LevelRewardBannerBinding
import unitconvert.scaleIntToInt
import app.level.pickMomentDecor
import app.level.LevelMomentDecorationItemData
import app.view.ResourceUtils

/**
 * Binds one moment decoration item into a looping banner. Each holder this binder creates gets a
 * banner adapter of its own, so a bind replaces only the data its holder shows.
 */
class LevelMomentCoverListViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<LevelMomentDecorationItemData, BindingViewHolder<LevelRewardBannerBinding>>() {

    /**
     * A getter, so every read creates a new empty delegate; this is how each created holder ends
     * up with its own instance.
     */
    private val bannerAdapter get() =
        RewardIconRatioDelegate(emptyList(), 2.0063694f)

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelRewardBannerBinding>,
        item: LevelMomentDecorationItemData
    ) {
        holder.binding.tvTitle.text = item.title
        (holder.binding.banner.adapter as RewardIconRatioDelegate).setDatas(
            item.rewardList.map {
                // Unlike the mic binder, which picks the second argument by list position, this
                // one takes it from pickMomentDecor with the reward's level. The same level
                // therefore always gives the same value here.
                ItemRewardListData(
                    it.level,
                    pickMomentDecor(it.level),
                    it.name,
                    it.received,
                    it.countDesc
                ).apply {
                    // Every entry carries the same local description string.
                    localDesc = ResourceUtils.getString(R.string.level_moment_desc)
                }
            }
        )
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelRewardBannerBinding> {
        val binding = LevelRewardBannerBinding.inflate(inflater, parent, false)
        with(binding.banner) {
            setLoopTime(2500L)
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(12F)
            setIndicator(RectangleIndicator(context))
            // The indicator is set first, so the indicatorConfig read after setAdapter belongs to
            // this RectangleIndicator.
            setAdapter(bannerAdapter)
            indicator.indicatorConfig.apply {
                setNormalWidth(8.scaleIntToInt)
                setNormalColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_80FFFFFF))
                setSelectedWidth(8.scaleIntToInt)
                setSelectedColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                setHeight(8.scaleIntToInt)
            }
        }
        return BindingViewHolder(binding)
    }
}
