/*
 * Loads one rank board and publishes it through rankList. loadRankList runs in scope and formats
 * two timestamps into day and date strings. It then requests the board from StoreApi, fetches
 * basic user attributes for the returned uids, and attaches them together with 1-based ranks.
 * Nothing is published when the board request does not succeed or its data is null. A failed
 * profile fetch still publishes the list, with each userInfo left null.
 */
package com.lanlatix.alrivio.rank.rankdialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.store.api.StoreApi
import rank.RankBoardRequest as BoardListParamsRes
import rank.RankItem2
import rank.SearchActiveChangeListener
import com.lanlatix.frame.base.Resource

class RankTop5ViewModel : BaseViewModel() {

    /**
     * The service is created only on the first call to loadRankList.
     */
    private val rankHttpService: StoreApi by lazy {
        App.instance.networkService.create(StoreApi::class.java)
    }

    /**
     * The LiveData is read-only to observers but backed by MutableLiveData, which loadRankList
     * writes through emitDefault.
     */
    val rankList: LiveData<List<RankItem2>> = MutableLiveData()

    fun loadRankList(
        range: Int,                 // 排行榜分区
        type: Int,                  // 排行榜的类型
        time: Int,                  // 排行榜的时间
        boardTimestamp: Long,
        boardDateTimestamp: Long,
    ) {
        scope.launch {
            val dayStr = TimeUtils.formatDay(boardTimestamp)
            val dateStr = TimeUtils.formatDate(boardDateTimestamp)
            val params = BoardListParamsRes(
                SearchActiveChangeListener(range, type, time),
                dayStr,
                dateStr,
            )
            val result = rankHttpService.getRankBoard(params)
            if (result is Resource.Success) {
                // A successful response with null data ends the coroutine without emitting
                // anything.
                val data = result.data.data ?: return@launch
                val list = data.rankList
                val deferred = async {
                    // toSet drops duplicate uids, so a user who appears twice is fetched once.
                    ProfileModule.fetchUserInfos(list.map { it.uid }.toSet(), true, setOf(UserAttr.Basic))
                }
                val userInfoResult = deferred.await()
                val userMap = mutableMapOf<Long, UserInfo>()
                if (userInfoResult is Resource.Success) {
                    userMap.putAll(userInfoResult.data)
                }
                // Ranks follow the server's list order. The item at index 0 gets rank 1, and the
                // item at index 4 gets rank 5. Uids missing from userMap get null userInfo.
                list.forEachIndexed { index, rankItem ->
                    rankItem.userInfo = userMap[rankItem.uid]
                    rankItem.rank = index + 1
                }
                rankList.emitDefault(list)
            }
        }
    }
}
