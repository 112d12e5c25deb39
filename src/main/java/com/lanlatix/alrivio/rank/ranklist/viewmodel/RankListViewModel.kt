/*
 * Loads a ranking board and fills its entries with profile data before publishing it through
 * LiveData. loadRankList requests the board, then fetches basic user info for the viewer's uid
 * plus every listed uid, and also calls fetchUserScores when range is 1; the two calls run in
 * parallel. It then numbers the entries by list position and emits the converted result.
 * getUserInfo is a separate one-off profile lookup, and a failed board request re-emits the last
 * list with isEnabled set to false.
 */
package com.lanlatix.alrivio.rank.ranklist.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.store.api.StoreApi
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.data.UserAttr
import com.lanlatix.alrivio.profile.data.UserInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.log.Logger
import rank.RankBoardRequest
import rank.RankListResult
import rank.SearchActiveChangeListener
import rank.toRankListResult
import com.lanlatix.frame.base.Resource

class RankListViewModel : BaseViewModel() {

    /**
     * Every outcome of loadRankList is emitted here, including an empty board and a failed
     * request.
     */
    val rankListLiveData: LiveData<RankListResult> = MutableLiveData()

    /**
     * Lazy, so the service is created on the first loadRankList call rather than when the view
     * model is built.
     */
    private val rankHttpService by lazy {
        App.instance.networkService.createService(StoreApi::class.java)
    }

    fun getUserInfo(uid: Long): LiveData<Resource<UserInfo>> {
        // Each call gets its own LiveData, so lookups for different uids never overwrite each
        // other's results.
        val liveData = ResultLiveData<Resource<UserInfo>>()
        scope.launch {
            val userInfo = ProfileModule.instance.getUserInfoByUid(uid, scene = GetProfileScene.RANK_LIST)
            emit(liveData, userInfo)
        }
        return liveData
    }

    fun loadRankList(range: Int, type: Int, time: Int, boardTimestamp: Long, boardDate: String?) {
        scope.launch {
            // The timestamp is sent in formatted form, while boardDate is passed on unchanged and
            // may be null.
            val realBoardTime = TimeUtils.formatTime(boardTimestamp)
            val res = rankHttpService
                .getRankBoard(
                    RankBoardRequest(
                        SearchActiveChangeListener(range, type, time),
                        realBoardTime,
                        boardDate
                    )
                )
            Logger.i("tag_rank", "getRankList, range:$range, type:$type, time:$time, boardTime:$realBoardTime, boardDate:$boardDate", res)
            when (res) {
                is Resource.Success -> {
                    val boardRankDate = res.data.data
                    // A successful response without a payload is shown as an empty board rather
                    // than treated as a failure.
                    if (boardRankDate == null) {
                        emit(rankListLiveData, RankListResult(mutableListOf()))
                        return@launch
                    }
                    val boardRankInfos = boardRankDate.rankList
                    val size = boardRankInfos.size
                    // The viewer's uid goes first, then the board's uids, and toSet removes
                    // duplicates; viewer 7 on board [3, 7] gives [7, 3, 7] and then {7, 3}.
                    val toFetchUidList = mutableListOf<Long>()
                    val userRankInfo = boardRankDate.mineRankInfo
                    val userUid = userRankInfo?.uid
                    if (userUid != null) {
                        toFetchUidList.add(userUid)
                    }
                    toFetchUidList.addAll(boardRankInfos.map { it.uid })

                    // Both async calls start before either is awaited, so the profile and score
                    // requests overlap.
                    val userInfoMapDef = async {
                        ProfileModule.instance.fetchUserInfos(toFetchUidList.toSet(), true, setOf(UserAttr.Basic))
                    }
                    // The users' rooms (uid -> room id) are fetched only when range is 1; for any
                    // other range scoreMap stays empty and each entry keeps the board's room id.
                    val scoreSpendRes = if (range == 1) {
                        async {
                            ProfileModule.instance.fetchUserScores(toFetchUidList.toSet())
                        }
                    } else null

                    val userInfoMap = mutableMapOf<Long, UserInfo>()
                    val scoreMap = mutableMapOf<Long, Long>()
                    // If either fetch fails, its map stays empty, and entries keep a null userInfo
                    // or their board room id instead of aborting the load.
                    userInfoMapDef.await().let {
                        if (it is Resource.Success) userInfoMap.putAll(it.data)
                    }
                    scoreSpendRes?.await()?.let {
                        if (it is Resource.Success) scoreMap.putAll(it.data)
                    }
                    for (index in 0 until size) {
                        val userRankItem = boardRankInfos[index]
                        userRankItem.userInfo = userInfoMap[userRankItem.uid]
                        // The rank comes from list order, so the third entry gets rank 3 whatever
                        // rank the server sent.
                        userRankItem.rank = index + 1
                        userRankItem.roomId = scoreMap[userRankItem.uid] ?: userRankItem.roomId

                        // the current user's entry takes the rank of their entry on the board
                        if (boardRankDate.mineRankInfo?.uid == userRankItem.uid) {
                            boardRankDate.mineRankInfo?.rank = userRankItem.rank
                        }
                    }
                    // The viewer gets profile data even when absent from the board; in that case
                    // their rank keeps the server's value.
                    if (userUid != null) {
                        boardRankDate.mineRankInfo?.userInfo = userInfoMap[userUid]
                    }

                    emit(rankListLiveData, toRankListResult(boardRankDate))
                }
                is Resource.Failure -> {
                    // Reuses the previously emitted list so a failed refresh does not clear what
                    // is shown; it is empty if nothing has loaded yet.
                    val rankListRes = rankListLiveData.value?.rankList ?: mutableListOf()
                    emit(rankListLiveData, RankListResult(rankListRes).apply {
                        isEnabled = false
                    })
                }
            }
        }
    }
}
