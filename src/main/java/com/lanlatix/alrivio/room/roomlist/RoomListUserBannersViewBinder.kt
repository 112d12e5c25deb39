/*
 * Shows the carousel of user banners carried by a UserBannersItem in the room list. Each binder
 * lazily creates one adapter, attaches it to every banner view it inflates, and refills it with
 * the item's banners on each bind. Loop time, rounding and indicator styling are set once at
 * creation. A click reports a user banner event, routes to the link and tracks the anchor action.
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
import tracking.UserBannerEventBuilder
import app.room.binding.RoomUserBannerBinding

class RoomListUserBannersViewBinder(
    private val lifecycleOwner: LifecycleOwner
) : ItemViewBinder<UserBannersItem, BindingViewHolder<RoomUserBannerBinding>>() {

    /**
     * Every holder from this binder uses this same adapter, so the latest bound item decides the
     * banners all of them show.
     */
    private val bannerAdapter by lazy {
        BannerAdapter(listOf())
    }

    override fun onBindViewHolder(holder: BindingViewHolder<RoomUserBannerBinding>, item: UserBannersItem) {
        bannerAdapter.setDatas(item.banners)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RoomUserBannerBinding> {
        val binding = RoomUserBannerBinding.inflate(inflater, parent, false)
        binding.banner.apply {
            // Auto-scrolls every 3000 ms, and the lifecycle owner passed in controls when that
            // loop runs.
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
                // Taps on non-BannerInfo data or on banners with an empty icon are ignored. The
                // click event is then reported with the URL as it stands, empty or not.
                if (bannerInfo.icon.isEmpty()) {
                    return@setOnBannerListener
                }
                val clickEvent = UserBannerEventBuilder(CommonEventValue.Action.BTN_CLICK)
                clickEvent.params().setUrl(bannerInfo.url)
                clickEvent.report()

                findActivity()?.let {
                    DeepLinkRouter.openLink(it, bannerInfo.url)
                }
                // Tracking happens only for a non-empty URL, and only after the router has been
                // asked to open it.
                if (bannerInfo.url.isNotEmpty()) {
                    AnchorModule.track(AnchorActionType.OPEN_ACTIVITY_BANNER)
                }
            }
        }
        return BindingViewHolder(binding)
    }
}
