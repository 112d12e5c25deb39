/*
 * Supplies family screens with member contributions, family details, rooms, activity and creation
 * config. Each request method makes a new ResultLiveData, launches a coroutine on scope and emits
 * one result when the call returns, so callers must observe the LiveData they were given. Two
 * long-lived LiveData fields are filled instead by familyManager callbacks, which are registered
 * in init and removed in onCleared. Family info looked up by id is kept in an in-memory map.
 */
package com.lanlatix.alrivio.family.viewmodel.info

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.family.manager.FamilyManagerObserver
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.module.room.data.RoomDataMarker
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.module.room.data.TopFamilyRoomNotify
import family.api.FamilyApi
import friend.family.FamilyCreateCost
import friend.family.FamilyInfo
import friend.family.FamilyMember
import family.mapError as mapFamilyError
import datasource.RoomDataSource
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import party.activity.PartyActivityListRes

class FamilyInfoViewModel : BaseViewModel(), RoomDataSource, FamilyManagerObserver {

    /**
     * Holds the latest info pushed through onFamilyInfoChanged; getCurrentFamilyInfo returns this
     * same object.
     */
    private val familyInfoData: LiveData<FamilyInfo?> = MutableLiveData()
    /**
     * Backs onlineCount and is written only from onFamilyLevelChanged.
     */
    private val applyJoinUnHandleNum: LiveData<Int?> = MutableLiveData()

    /**
     * Resolved on first use, so the network service is not touched until a request method runs.
     */
    private val familyHttpService: FamilyApi by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    /**
     * Keyed by family id; only queryUsersStatus reads it and only its successful results are
     * stored, so entries last as long as this view model.
     */
    private val familyInfoCache = HashMap<Long, FamilyInfo>()

    init {
        // Callbacks reach this instance from construction onward; the matching removal is in
        // onCleared.
        familyManager.addListener(this)
    }

    /**
     * 获取家族成员贡献
     */
    fun getFamilyContributionList(): LiveData<List<FamilyMember>> {
        // A fresh LiveData per call, which receives exactly one list.
        val liveData = ResultLiveData<List<FamilyMember>>()
        scope.launch {
            when (val res = familyHttpService.getFamilyMembers()) {
                is Resource.Success -> {
                    // A null payload and a failed request both end as an empty list, so observers
                    // see no members in either case.
                    liveData.emit(res.data.data ?: arrayListOf())
                }

                is Resource.Failure -> {
                    liveData.emit(arrayListOf())
                }
            }
        }
        return liveData
    }

    /**
     * 获取当前家族信息
     */
    fun getCurrentFamilyInfo(): LiveData<FamilyInfo?> {
        return familyInfoData
    }

    /**
     * 用户家族详细信息
     */
    fun getUserFamilyInfo(uid: Long): LiveData<Resource<FamilyInfo>> {
        val liveData = ResultLiveData<Resource<FamilyInfo>>()
        scope.launch {
            // The manager's result is passed on as-is, success or failure.
            liveData.emit(familyManager.getUserFamilyInfo(uid))
        }
        return liveData
    }

    /**
     * 是否是家族用户
     */
    fun isInFamily(uid: Long): Boolean = familyManager.isFamilyMember(uid)

    fun isFamilyAdmin(uid: Long): Boolean = familyManager.isFamilyOwner(uid)

    override fun queryUsersStatus(familyId: Long, params: List<Int>?): LiveData<Resource<FamilyInfo>> {
        val liveData = ResultLiveData<Resource<FamilyInfo>>()
        scope.launch {
            // 已请求过的家族信息直接使用缓存
            val cached = familyInfoCache[familyId]
            // A hit ignores params: after queryUsersStatus(7, [1]) succeeds, a call with (7, [2])
            // emits the stored result from the first call.
            if (cached != null) {
                liveData.emit(Resource.Success(cached))
                return@launch
            }
            val res = familyManager.getFamilyInfo(familyId, params)
            when (res) {
                is Resource.Success -> {
                    // Failures are not stored, so the next call for that id asks the manager
                    // again.
                    familyInfoCache[familyId] = res.data
                }

                is Resource.Failure -> {
                }
            }
            liveData.emit(res)
        }
        return liveData
    }

    override val onlineCount: LiveData<Int?>
        get() = applyJoinUnHandleNum

    override fun getRoomProfile(id: Long): LiveData<Resource<PartyActivityListRes>> {
        val liveData = ResultLiveData<Resource<PartyActivityListRes>>()
        scope.launch {
            when (val res = familyHttpService.getFamilyActivity(id)) {
                is Resource.Success -> {
                    // A success whose data is null becomes Failure(CommonDataNullError), so any
                    // Success that observers receive always carries non-null data.
                    when (val data = res.data.data) {
                        null -> {
                            liveData.emit(
                                Resource.Failure(
                                    CommonDataNullError()
                                )
                            )
                        }

                        else -> {
                            liveData.emit(
                                Resource.Success(data)
                            )
                        }
                    }
                }

                is Resource.Failure -> {
                    // Request errors pass through mapFamilyError before they are emitted.
                    liveData.emit(
                        Resource.Failure(
                            mapFamilyError(
                                res.error
                            )
                        )
                    )
                }
            }
        }
        return liveData
    }

    override fun refresh() {
        scope.launch {
            // Only starts the manager call; this method itself emits nothing.
            familyManager.getApplyJoinFamilyUnHandleNum()
        }
    }

    override fun onFamilyLevelChanged(familyLevel: Int?) {
        super.onFamilyLevelChanged(familyLevel)
        // Observers of onlineCount receive this family level value, because that getter returns
        // this same LiveData.
        applyJoinUnHandleNum.emit(familyLevel, false)
    }

    override fun onFamilyInfoChanged(familyInfo: FamilyInfo?) {
        // The manager's value, null included, goes straight to observers of getCurrentFamilyInfo.
        familyInfoData.emit(familyInfo, false)
    }

    override fun onCleared() {
        super.onCleared()
        // Unregisters so the manager stops calling back into this cleared instance.
        familyManager.removeListener(this)
    }

    /**
     * 获取家族房间信息
     */
    override fun getRoomMembers(params: Long): LiveData<List<RoomDataMarker>> {
        val liveData = ResultLiveData<List<RoomDataMarker>>()
        scope.launch {
            when (val res = familyHttpService.getFamilyRoom(params)) {
                is Resource.Success -> {
                    // A missing room list becomes empty; each room is wrapped one to one, so three
                    // rooms give three RoomListItemData entries.
                    val list = (res.data.data?.roomInfoList ?: arrayListOf()).map {
                        RoomListItemData(it)
                    }
                    liveData.emit(list)
                }
                is Resource.Failure -> {
                    liveData.emit(arrayListOf())
                }
            }
        }
        return liveData
    }

    /**
     * 获取家族配置信息
     */
    fun getFamilyConfig(): LiveData<Resource<FamilyCreateCost>> {
        val liveData = ResultLiveData<Resource<FamilyCreateCost>>()
        scope.launch {
            when (val res = familyHttpService.getFamilyRule()) {
                is Resource.Success -> {
                    // Null data is turned into a failure the same way as in getRoomProfile.
                    liveData.emit(
                        when (val data = res.data.data) {
                            null -> Resource.Failure(
                                CommonDataNullError()
                            )
                            else -> Resource.Success(
                                data
                            )
                        }
                    )
                }
                is Resource.Failure -> {
                    // Unlike getRoomProfile, the failure is re-emitted unchanged, without
                    // mapFamilyError.
                    liveData.emit(res)
                }
            }

        }

        return liveData
    }

    override fun onFamilyNotify(familyNotify: TopFamilyRoomNotify) {
        // Only defers to the interface's default handling.
        super.onFamilyNotify(familyNotify)
    }

}
