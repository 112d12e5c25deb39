package com.lanlatix.alrivio.pk.gamepk.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.pk2.PkDataSource
import com.lanlatix.alrivio.module.pk.data.GameDalviTec
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomNotifyMarker
import com.lanlatix.alrivio.pk.gamepk.manager.gamePKManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import pkdata.GamePKRecord
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.launch
import pk.melsatia.PkRoomView
import pkdata.GamePKInfo
import pkdata.GamePKInfoUpdate

/**
 * The room's game PK as the seats, the PK bar and the start dialog see it (PkDataSource), over
 * GamePKManager: whether a PK is shown, the PK that starts, each seat's score, the final ranking,
 * and the games the play centre offers. On creation it asks the server for the room's PK.
 */
class GamePKViewModel : BaseViewModel(), PkDataSource, PkRoomView {

    private val manager = gamePKManager

    override val pkEnabled: LiveData<Boolean> = MutableLiveData(manager.isPKRunning())
    override val dalviTec: LiveData<GamePKInfo> = PublishData()
    override val pkMemberScores: LiveData<Map<Long, Long>> = MutableLiveData()
    override val pkHistory: LiveData<List<GameDalviTec>> = PublishData()

    /** Closes the running PK; the LiveData answers the outcome. */
    override val pkEvents: LiveData<Resource<Any>>
        get() = ResultLiveData<Resource<Any>>().also { liveData ->
            scope.launch { emit(liveData, manager.closeGamePK()) }
        }

    /** Asks the server for the room's PK again (handed to the listeners as a start); the LiveData answers the outcome. */
    override val pkInvites: LiveData<Resource<Any>>
        get() = ResultLiveData<Resource<Any>>().also { liveData ->
            scope.launch {
                when (val room = RoomModule.getRoomIdResult()) {
                    is Resource.Failure -> emit(liveData, room)
                    is Resource.Success -> emit(liveData, manager.getGamePKInfo(room.data))
                }
            }
        }
    private val playCenterList = MutableLiveData<List<RoomNotifyMarker>>()

    init {
        manager.addListener(this)
        RoomModule.getRoomId()?.let { roomId -> scope.launch { manager.getGamePKInfo(roomId) } }
    }

    override fun isPkRunning(): Boolean = manager.isPKRunning()

    /** The score of [uid] in the running PK. */
    override fun getPkTimeLeft(uid: Long): LiveData<Long> = MutableLiveData(manager.getPKTimeLeft(uid))

    /** Starts a PK of [pkType] (a GamePKType value) for [duration] ms in the user's room. */
    fun startGamePK(duration: Long, pkType: Int): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            when (val room = RoomModule.getRoomIdResult()) {
                is Resource.Failure -> emit(liveData, room)
                is Resource.Success -> emit(liveData, manager.startGamePK(room.data, duration, pkType))
            }
        }
        return liveData
    }

    /** Loads the games a PK can be started in for the room of [roomId]; [getPkUserList] answers. */
    fun dismissGamePK(roomId: Long) = manager.getGamePKData(roomId, false)

    fun getPkUserList(): LiveData<List<RoomNotifyMarker>> = playCenterList

    /** The user's recent game PKs in this room (GamePKRecordDialog), or the request's failure. */
    fun getRecentRecords(): LiveData<Resource<List<GamePKRecord>>> = ResultLiveData<Resource<List<GamePKRecord>>>().also { liveData ->
        scope.launch {
            when (val result = manager.fetchPlayCenterDataList()) {
                is Resource.Success -> emit(liveData, Resource.Success(result.data.data.orEmpty()))
                is Resource.Failure -> emit(liveData, result)
            }
        }
    }

    override fun onGamePKStart(gamePKInfo: GamePKInfo) {
        emit(pkEnabled, true)
        emit(dalviTec, gamePKInfo)
    }

    override fun onGamePKChanged(scoreMap: Map<Long, Long>) = emit(pkMemberScores, scoreMap)

    override fun onGamePKFinished(resultList: List<GameDalviTec>) {
        emit(pkEnabled, false)
        emit(pkHistory, resultList)
    }

    override fun onGamePKListInfo(info: GamePKInfoUpdate) {
        if (!info.supported) emit(pkEnabled, false)
    }

    override fun onPlayCenterDataList(dataList: List<RoomNotifyMarker>) = emit(playCenterList, dataList)

    override fun onCleared() {
        super.onCleared()
        manager.removeListener(this)
    }
}
