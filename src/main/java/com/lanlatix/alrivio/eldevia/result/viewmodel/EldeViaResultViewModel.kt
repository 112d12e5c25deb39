/*
 * Turns result entries into rank items, picks out the current user's entry, and publishes both
 * through LiveData. loadFromResult rebuilds the shared items list and then calls pullFollowInfo.
 * pullFollowInfo asks FollowModule for the follow status of every other player, writes it onto the
 * same item objects and emits the list again. notifyFollowChanged changes one item's follow flag
 * in place and emits the list again. All three change items inside coroutines started on scope.
 */
package com.lanlatix.alrivio.eldevia.result.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData
import com.lanlatix.alrivio.module.profile.ProfileModule
import kotlinx.coroutines.launch
import eldevia.rank.EldeViaRankItem
import com.lanlatix.frame.base.Resource

class EldeViaResultViewModel : BaseViewModel() {
    val selfItem = MutableLiveData<EldeViaRankItem>()
    private val items = mutableListOf<EldeViaRankItem>()
    val itemsLiveData = MutableLiveData<List<EldeViaRankItem>>()

    fun loadFromResult(list: List<EldeViaResultData>?) {
        scope.launch {
            // A null or empty input clears selfItem and emits an empty list, but leaves items as
            // they were.
            if (list.isNullOrEmpty()) {
                selfItem.emitDefault( null)
                itemsLiveData.emitDefault( emptyList())
                return@launch
            }
            var selfMicItem:EldeViaRankItem? = null
            val micList = mutableListOf<EldeViaRankItem>().apply {
                list.forEach {
                    val item = EldeViaRankItem(it, null)
                    // The match is by player id, so if several entries share the self id, the last
                    // one becomes selfItem.
                    if (it.playerId == ProfileModule.instance.getSelfUserId()) {
                        selfMicItem = item
                    }
                    add(item)
                }
            }
            items.clear()
            items.addAll(micList)
            selfItem.emitDefault( selfMicItem)
            itemsLiveData.emitDefault( items)

            // 请求关注状态
            pullFollowInfo()
        }
    }

    fun notifyFollowChanged(uid: Long, isFollow:Boolean) {
        scope.launch {
            if(items.isEmpty()) return@launch
            items.firstOrNull { it.data.playerId == uid}?.isFollow = isFollow
            itemsLiveData.emitDefault( items)
        }
    }

    fun pullFollowInfo() {
        scope.launch {
            // The own id is excluded and toSet removes duplicates before the ids go to
            // FollowModule.
            val uids = items.map { it.data.playerId }.filter { it != ProfileModule.instance.getSelfUserId() }.toSet()
            val result = FollowModule.isUsersFollowed(uids)
            // Any non-success result makes followMap null, so every isFollow is set to null
            // instead of keeping its earlier value.
            val followMap = (result as? Resource.Success<Map<Long, Boolean>>)?.data
            items.forEach { item ->
                item.isFollow = followMap?.get(item.data.playerId)
            }
            itemsLiveData.emitDefault( items)
        }
    }
}
