/*
 * Shows the top carousel of operation banners in the room list. One lazily created adapter per
 * binder is attached to each banner view this binder inflates, and every bind replaces its data
 * with the item's banners. All view setup runs once in onCreateViewHolder. A click reports an
 * event, opens the banner link and tracks the anchor action.
 */
package com.lanlatix.alrivio.room.roomlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import anchor.track
import app.banner.BannerAdapter
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.youth.banner.indicator.CircleIndicator
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import app.view.ResourceUtils
import app.helpers.DeepLinkRouter
import tracking.CommonEventBuilder
import app.room.binding.RoomTopBannerBinding

class RoomListTopBannerItemViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<RoomListTopBannerData, BindingViewHolder<RoomTopBannerBinding>>() {

    /**
     * Shared by every holder this binder creates, so binding any item swaps the data shown by all
     * of them.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(listOf())
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomTopBannerBinding>, item: RoomListTopBannerData) {
        bannerAdapter.setDatas(item.banners)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomTopBannerBinding> {
        val binding = RoomTopBannerBinding.inflate(inflater, parent, false)
        binding.banner.apply {
            // Pages advance every 3000 ms, and the lifecycle observer ties the auto loop to the
            // owner's lifecycle.
            setLoopTime(3000)
            addBannerLifecycleObserver(lifecycleOwner)
            setBannerRound(ScreenUtils.dp2px(10f).toFloat())
            setIndicator(CircleIndicator(context))
            setAdapter(bannerAdapter)

            val indicatorConfig = indicator.indicatorConfig
            indicatorConfig.setIndicatorSpace(ScreenUtils.dp2px(5f))
            indicatorConfig.setNormalColor(ResourceUtils.getColor(R.color.color_80FFFFFF))
            indicatorConfig.setHeight(ScreenUtils.dp2px(5f))
            indicatorConfig.setSelectedColor(ResourceUtils.getColor(R.color.white))
            indicatorConfig.setRadius(ScreenUtils.dp2px(6f))
            setOnBannerListener { data: Any?, pos: Int ->
                val bannerInfo = data as? BannerInfo ?: return@setOnBannerListener
                // A click does nothing if its data is not a BannerInfo or the banner has an empty
                // icon. Otherwise the event is reported with the URL, even when the URL is empty.
                if (bannerInfo.icon.isEmpty()) {
                    return@setOnBannerListener
                }
                val clickEvent = CommonEventBuilder(CommonEventValue.Action.BTN_CLICK)
                clickEvent.params().setUrl(bannerInfo.url)
                clickEvent.report()

                findActivity()?.let {
                    DeepLinkRouter.openLink(it, bannerInfo.url)
                }
                // The anchor action is tracked only for a non-empty URL, after the link was handed
                // to the router.
                if (bannerInfo.url.isNotEmpty()) {
                    AnchorModule.track(AnchorActionType.OPEN_ACTIVITY_BANNER)
                }
            }
        }
        return BindingViewHolder(binding)
    }
}
