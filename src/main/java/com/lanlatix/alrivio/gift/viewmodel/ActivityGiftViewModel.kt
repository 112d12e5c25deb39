/*
 * Produces the activity tabs, one ActivityTabItemData per activity gift item, publishes them
 * through tabItemsLiveData and keeps a copy in tabItems for index lookups. Callers may pass an
 * already fetched list; otherwise the list is requested from GiftApi, whose service is created
 * lazily on first use.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.MutableLiveData
import app.gift.api.GiftApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.gift.data.ActivityGiftItem
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

internal class ActivityGiftViewModel : BaseViewModel() {

    private val tabItems = mutableListOf<ActivityTabItemData>()

    val tabItemsLiveData = MutableLiveData<List<ActivityTabItemData>>()

    private val giftHttpService: GiftApi by lazy {
        App.instance.networkService.createService(GiftApi::class.java)
    }

    fun tabItemAt(index: Int): ActivityTabItemData? {
        // Returns null for any index outside the current tabs, including before the first load has
        // finished.
        return tabItems.getOrNull(index)
    }

    fun getActivityInfoBy(activityList: List<ActivityGiftItem>?) {
        scope.launch {
            val gifts = mutableListOf<ActivityGiftItem>()
            // A supplied list, even an empty one, is used as is and skips the network; only null
            // triggers the request.
            if (activityList != null) {
                gifts.addAll(activityList)
            } else {
                val giftResponse = giftHttpService.getActivityRelatedGifts()
                // A failed request, or a success whose data is null, leaves gifts empty, so an
                // empty tab list is published.
                if (giftResponse is Resource.Success) {
                    gifts.addAll(giftResponse.data.data.orEmpty())
                }
            }
            val newTabItems = gifts.map {
                ActivityTabItemData(it)
            }
            tabItems.clear()
            tabItems.addAll(newTabItems)
            tabItemsLiveData.emitDefault(tabItems)
        }
    }

    private companion object
}
