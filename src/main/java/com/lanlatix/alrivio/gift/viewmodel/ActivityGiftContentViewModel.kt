/*
 * Builds the item list for one activity tab, an optional banner followed by the tab's gifts with
 * the first gift preselected, and publishes it through contentLiveData. Each call runs in a
 * coroutine on the view model's scope, rebuilds contentList from scratch and emits it, so
 * observers receive the full list rather than increments.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import app.gift.ActivityBannerItemData
import app.gift.BaseGiftItemData
import app.gift.GiftListItemData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.manager.getGiftManager
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

internal class ActivityGiftContentViewModel : BaseViewModel() {

    private val contentList = mutableListOf<BaseGiftItemData>()

    val contentLiveData = MutableLiveData<List<BaseGiftItemData>>()

    fun getContentFromTabItem(tabItemData: ActivityTabItemData?) {
        scope.launch {
            // A null tab clears the cached list and emits an empty list, so the screen empties
            // instead of keeping the previous tab's items.
            if (tabItemData == null) {
                contentList.clear()
                contentLiveData.emitDefault(emptyList())
                return@launch
            }
            val target = mutableListOf<BaseGiftItemData>()
            if (tabItemData.data.hasValidBanner()) {
                val bannerConfig = tabItemData.data.relatedBannerConfig
                // The banner is added only when hasValidBanner() is true and a banner config is
                // also present; its title is the activity name localized to the app's current
                // language code.
                if (bannerConfig != null) {
                    val bannerContent = ActivityBannerItemData(
                        tabItemData.data.activityId,
                        bannerConfig.imgUrl,
                        tabItemData.data.localizedName(App.instance.languageManager.languageCode),
                        bannerConfig.jumpUrl
                    )
                    target.add(bannerContent)
                }
            }
            val giftResult = getGiftManager().getGiftsByIds(tabItemData.data.giftIds.toMutableSet())
            // Any non-success result yields no gifts, so a failed lookup still publishes the
            // banner alone, or an empty list.
            val giftInfo: List<GiftInfo> = if (giftResult is Resource.Success) giftResult.data else emptyList()
            target.addAll(giftInfo.map {
                GiftListItemData(it, false)
            }.also {
                // Only the first gift, if any, starts selected; e.g. three gifts give selections
                // true, false, false.
                it.firstOrNull()?.isSelected = true
            })
            // Items are collected in target and copied in only after the suspending gift lookup
            // returns, so contentList is not left half-filled while the lookup is awaited.
            contentList.clear()
            contentList.addAll(target)
            contentLiveData.emitDefault(contentList)
        }
    }

    private companion object
}
