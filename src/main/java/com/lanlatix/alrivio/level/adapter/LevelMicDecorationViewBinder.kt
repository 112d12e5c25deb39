/*
 * Shows a list item made of a title and an auto-looping image banner for mic decoration rewards.
 * onCreateViewHolder builds the banner once per holder, with its loop time, rounded corners,
 * indicator styling and a fresh RewardIconRatioDelegate. onBindViewHolder then gets that delegate
 * back from the banner and gives it rewritten reward entries. So the adapter must be set at
 * creation time for binding to work.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.indicator.RectangleIndicator
import com.lanlatix.alrivio.level.R
import com.lanlatix.alrivio.level.data.ItemRewardListData
import app.level.binding.LevelRewardBannerBinding
import unitconvert.scaleIntToInt
import app.level.LevelMicDecorationListItemData
import app.view.ResourceUtils

/**
 * Binds one mic decoration item into a looping banner. Each holder this binder creates gets a
 * banner adapter of its own, so binding an item replaces only the data its holder shows.
 */
class LevelMicDecorationViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<LevelMicDecorationListItemData, BindingViewHolder<LevelRewardBannerBinding>>() {

    companion object {
        /**
         * Both URLs are resolved once, when the companion object is first initialized, and are
         * shared by every binder instance.
         */
        private val decorationImageUrl1: String =
            getOssService().getUrl("/big_img/level/level_mic decoration_1.png")

        private val decorationImageUrl2: String =
            getOssService().getUrl("/big_img/level/level_mic decoration_2.png")
    }

    /**
     * This is a getter and not a stored value, so each read builds a new delegate with an empty
     * list; onCreateViewHolder reads it once per holder.
     */
    private val bannerAdapter get() =
        RewardIconRatioDelegate(emptyList(), 1.2804878F)

    override fun onBindViewHolder(
        holder: BindingViewHolder<LevelRewardBannerBinding>,
        item: LevelMicDecorationListItemData
    ) {
        // The cast only succeeds because onCreateViewHolder set a RewardIconRatioDelegate on this
        // banner; any other adapter there would throw ClassCastException.
        holder.binding.tvTitle.text = item.title
        (holder.binding.banner.adapter as RewardIconRatioDelegate).setDatas(item.rewardList.mapIndexed { index, itemRewardListData ->
            ItemRewardListData(
                itemRewardListData.level,
                if (index == 0) decorationImageUrl1 else decorationImageUrl2,
                itemRewardListData.name,
                itemRewardListData.received,
                itemRewardListData.countDesc
            ).apply {
                // Every entry gets the same local description, whatever its level or index.
                localDesc = ResourceUtils.getString(R.string.level_mic_decoration_desc)
            }
        })
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LevelRewardBannerBinding> {
        val binding = LevelRewardBannerBinding.inflate(inflater, parent, false)
        // setIndicator must run before indicator.indicatorConfig is read below, because the config
        // belongs to the indicator set here.
        with(binding.banner) {
            setLoopTime(2500L)
            // Ties the banner's looping to lifecycleOwner's lifecycle, so all holders from this
            // binder follow the same owner.
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(12F)
            setIndicator(RectangleIndicator(context))
            setAdapter(bannerAdapter)
            // Normal and selected dots get the same scaled width of 8, so they differ only in
            // color.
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
