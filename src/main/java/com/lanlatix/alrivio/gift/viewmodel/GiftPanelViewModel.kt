/*
 * Decides which gift panel pages to show, in a fixed order, and caches whether the activity page
 * is available. isActivityGiftAvailable requests the activity gifts and, on success, stores both
 * the list in activityGifts and the availability flag, which later calls return without a request.
 * getAvailableGiftTypes runs that check inside a coroutine and emits the page list on a new
 * ResultLiveData for each call.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import app.gift.api.GiftApi
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.module.gift.data.ActivityGiftItem
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

internal class GiftPanelViewModel : BaseViewModel() {

    var activityGifts: List<ActivityGiftItem>? = null

    /**
     * Null means not yet determined; it stays null after a failed request, so the next call
     * retries.
     */
    var activityGiftAvailable: Boolean? = null

    private val giftHttpService: GiftApi by lazy {
        App.instance.networkService.createService(GiftApi::class.java)
    }

    suspend fun isActivityGiftAvailable(): Boolean {
        activityGiftAvailable?.let { return it }
        val giftListResult = giftHttpService.getActivityRelatedGifts()
        if (giftListResult is Resource.Success) {
            val giftList = giftListResult.data.data
            activityGifts = giftList
            // Available only if some item has related content; a null list counts as unavailable,
            // and two items without related content also give false.
            activityGiftAvailable = giftList?.any { it.hasRelatedContent() } ?: false
        }
        // The flag is still null here only after a failed request, which reports false without
        // caching it.
        return activityGiftAvailable ?: false
    }

    fun getAvailableGiftTypes(): LiveData<List<GiftPageType>> {
        val result = ResultLiveData<List<GiftPageType>>()
        scope.launch {
            val list = mutableListOf<GiftPageType>()
            // 最近赠送
            if (GiftLocalService.getRecentGiftIds().isNotEmpty()) {
                list.add(GiftPageType.RECENT)
            }
            // 普通 / 幸运礼物
            list.add(GiftPageType.NORMAL)
            list.add(GiftPageType.LUCKY)
            // 活动
            val isActivityGiftAvailable = isActivityGiftAvailable()
            if (isActivityGiftAvailable) {
                list.add(GiftPageType.ACTIVITY)
            }
            // 玩法
            list.add(GiftPageType.TRICK)
            // 守护 / 专属
            list.add(GiftPageType.VIP)
            list.add(GiftPageType.EXCLUSIVE)
            // 定制/ 挂件 /背包
            list.add(GiftPageType.CUSTOMIZE)
            list.add(GiftPageType.FLAG)
            list.add(GiftPageType.BACKPACK)
            // List order is page order: normal and lucky follow the optional recent page, and
            // activity sits between lucky and trick when present.
            result.emitDefault(list)
        }
        return result
    }
}
