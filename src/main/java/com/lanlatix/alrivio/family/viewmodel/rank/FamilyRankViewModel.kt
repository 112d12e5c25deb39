/*
 * Gives the UI family rank data as a RankRepository and passes on live family notifications as a
 * FamilyManagerObserver. Each rank read, for friends' families or the daily board, launches one
 * FamilyApi request in viewModelScope. It then emits a single Resource into a new ResultLiveData,
 * and a Success with null data becomes CommonDataNullError. Push notices come from familyManager,
 * which holds this ViewModel as a listener from construction until onCleared. They are forwarded
 * into notifyData, the shared holder that getRoomInfoLiveData hands out.
 */
package com.lanlatix.alrivio.family.viewmodel.rank

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.manager.FamilyManagerObserver
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.module.family.data.FamilyRankType
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import friend.family.FamilyInfo
import familydata.FamilyRankRequest
import familydata.FamilyRankResult
import friend.family.FriendFamilyInfo
import family.mapError as mapFamilyError
import family.api.FamilyApi
import datasource.RankRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class FamilyRankViewModel : BaseViewModel(), RankRepository, FamilyManagerObserver {
    private val familyHttpService by lazy {
        App.instance.networkService.create(FamilyApi::class.java)
    }
    /**
     * This is the single holder returned by getRoomInfoLiveData, so every caller observes the same
     * latest notification.
     */
    private val notifyData: ObservableLiveData<TopFamilyRoomNotify?> = ObservableDataImpl()

    init {
        // Registering in init lets notifications arrive as soon as the ViewModel exists. The
        // matching removeListener in onCleared stops familyManager from calling a cleared
        // ViewModel.
        familyManager.addListener(this)
    }

    override fun getRoomInfoLiveData(): ObservableLiveData<TopFamilyRoomNotify?> {
        return notifyData
    }

    fun getFriendFamilyRank(): LiveData<Resource<List<FriendFamilyInfo>>> {
        val liveData = ResultLiveData<Resource<List<FriendFamilyInfo>>>()
        viewModelScope.launch {
            val result = familyHttpService.getFriendsFamily()
            liveData.emit(
                when (result) {
                    is Resource.Success -> {
                        val data = result.value.data
                        if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                    }
                    is Resource.Failure -> Resource.Failure(result.error)
                }
            )
        }
        return liveData
    }

    override fun getFamilyDailyRank(date: String, familyId: Long?, topNum: Int?): LiveData<Resource<FamilyRankResult>> {
        val liveData = ResultLiveData<Resource<FamilyRankResult>>()
        viewModelScope.launch {
            val result = familyHttpService
                .getSeasonRankBoard(FamilyRankRequest(date, 0, FamilyRankType.DAILY.type, familyId, topNum))
            liveData.emit(
                when (result) {
                    is Resource.Success -> {
                        val data = result.value.data
                        // Same rule as the friends query: a response without data becomes a
                        // Failure.
                        if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                    }
                    is Resource.Failure -> Resource.Failure(mapFamilyError(result.error))
                }
            )
        }
        return liveData
    }

    override fun onFamilyNotify(notify: TopFamilyRoomNotify) {
        super.onFamilyNotify(notify)
        // Sent through getRoomInfoLiveData, so it reaches the same notifyData instance every
        // consumer observes, with false as the second argument.
        getRoomInfoLiveData().emit(notify, false)
    }

    override fun onFamilyLevelChanged(level: Int?) {
        super.onFamilyLevelChanged(level)
    }

    override fun onFamilyInfoChanged(info: FamilyInfo?) {
        super.onFamilyInfoChanged(info)
    }

    override fun onCleared() {
        super.onCleared()
        // Detaches from familyManager; without this the manager would keep calling this ViewModel
        // after it is cleared.
        familyManager.removeListener(this)
    }
}
