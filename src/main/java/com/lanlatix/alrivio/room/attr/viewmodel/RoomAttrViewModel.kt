package com.lanlatix.alrivio.room.attr.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.net.ApiResponse
import app.room.AdminPrivilegeNotify
import app.room.api2.RoomApi
import app.room.PkInitiateSettingData
import app.room.PkInitiateSettingDataConfig
import app.room.RoomUpdateReq
import app.room.SetAdminPermission
import app.room.listener.OnMicListener
import app.room.listener.RoomStateListener
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.room.data.AdminPermissionSettingMap
import com.lanlatix.alrivio.room.data.RoomInfo
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.frame.base.CommonError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.UriSubscriber
import kotlinx.coroutines.launch

/**
 * The current room's attributes for the room screens (RoomModule hands it out as the banner view model):
 * the room's details as the room session reports them, the room's feature switches, and its edits.
 */
class RoomAttrViewModel : BaseViewModel(), RoomStateListener {

    /** The current room's details; each change the room session reports is posted here. */
    val roomInfoData = MutableLiveData<RoomInfo>()

    /** The last details posted, or null before the first (getCurrentRoomInfo also asks the room session). */
    @get:JvmName("currentRoomInfoValue")
    val currentRoomInfo: RoomInfo?
        get() = roomInfoData.value

    private val roomSession by lazy { roomService().roomSession }

    private val roomHttpApi by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /**
     * Turns true when the current room's admin privileges change (the owner edited them): the room
     * screens then reload the own admin settings through [setAdminPermission].
     */
    val refreshTrigger = MutableLiveData<Boolean>()

    /** The current room's admin-privilege change notify (URI CHOSEN: "ROOM_ADMIN_PRIVILEGE_NOTIFY"). */
    private val adminPrivilegeListener = object : UriSubscriber<AdminPrivilegeNotify>() {
        override val uri: String = "ROOM_ADMIN_PRIVILEGE_NOTIFY"

        override fun filter(data: AdminPrivilegeNotify?): Boolean =
            data != null && data.roomId == roomSession.getCurrentRoomId()

        override fun onReceive(data: AdminPrivilegeNotify) {
            refreshTrigger.postValue(true)
        }
    }

    /** The room's on-mic mode (open, or by application/invitation), posted on each change. */
    private val onMicModeData = MutableLiveData<RoomOnMicMode>()

    private val onMicListener = object : OnMicListener {
        override fun onJaldeVikAction(seatIndex: Int, action: String) = Unit

        override fun onOnMicModeChanged(mode: RoomOnMicMode) {
            onMicModeData.postValue(mode)
        }
    }

    init {
        roomSession.getRoomDetail()?.let { roomInfoData.postValue(it) }
        roomSession.addListener(this)
        roomService().roomInfoApi.addListener(onMicListener)
        App.instance.networkService.subscribe(adminPrivilegeListener)
    }

    /**
     * The admin permission settings of [adminId] in the current room (each AdminPermissionSetting
     * value -> on/off); a failure when no room is current.
     */
    fun setAdminPermission(adminId: Long): LiveData<Resource<AdminPermissionSettingMap>> {
        val result = ResultLiveData<Resource<AdminPermissionSettingMap>>()
        viewModelScope.launch {
            val roomId = roomSession.getCurrentRoomId()
            val response = if (roomId == null) null else roomHttpApi.getRoomAdminPrivilegeConfig(roomId, adminId)
            result.emit2(
                when {
                    response is Resource.Success && response.data.data != null -> Resource.Success(response.data.data!!)
                    response is Resource.Failure -> response
                    else -> Resource.Failure(CommonError("no admin permission settings"))
                }
            )
        }
        return result
    }

    /** Switches the permissions in [configMap] of [adminId] in the current room; a failure when no room is current. */
    fun setRoomAdminPermissions(adminId: Long, configMap: Map<Int, Boolean>): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        viewModelScope.launch {
            val roomId = roomSession.getCurrentRoomId()
            result.emit2(
                when (val response = if (roomId == null) null else roomHttpApi.setRoomAdminPrivilegeConfig(SetAdminPermission(adminId, configMap, roomId))) {
                    is Resource.Success -> Resource.Success(Any())
                    is Resource.Failure -> response
                    null -> Resource.Failure(CommonError("no room"))
                }
            )
        }
        return result
    }

    override fun onRoomInfoChanged(roomInfo: RoomInfo) {
        roomInfoData.postValue(roomInfo)
    }

    fun getRoomInfo(): RoomInfo? = currentRoomInfo

    /** The details posted last, else the room session's own (a change may still be on its way). */
    fun getCurrentRoomInfo(): RoomInfo? = currentRoomInfo ?: roomSession.getRoomDetail()

    /** The room's switch for [type] (its GLOBAL_ROOM_* config, loaded when the room was joined). */
    fun isConfigTypeEnabled(type: GlobalConfigType): Boolean = roomService().roomInfoApi.isRoomFeatureEnabled(type.value)

    fun getCurrentOnMicMode(): RoomOnMicMode = roomService().roomInfoApi.getOnMicMode()

    fun getOnMicModeLiveData(): LiveData<RoomOnMicMode> = onMicModeData

    /** The room's lucky-number emotion config (its GLOBAL_ROOM_LUCKY_NUMBER values, JSON LuckyNumberConfig first). */
    fun getLuckyNumbers(): List<String>? = roomService().roomInfoApi.getRoomTags(GlobalConfigType.GLOBAL_ROOM_LUCKY_NUMBER.value)

    /** The room's config entries of one GlobalConfigType value (e.g. the single PK initiate setting). */
    fun getRoomConfigList(type: Int): List<String>? = roomService().roomInfoApi.getRoomTags(type)

    /**
     * The user's own room: the held copy unless [forceNet] (then the server's, stored on success).
     * A user with no room gets the failure the server answers (RoomNoExistError opens room creation).
     */
    fun fetchMyRoomInfo(forceNet: Boolean): LiveData<Resource<RoomInfo>> {
        val result = ResultLiveData<Resource<RoomInfo>>()
        viewModelScope.launch { result.emit2(roomService().roomInfoApi.refreshRoomInfo(forceNet)) }
        return result
    }

    private val fetchedRoomInfo = ResultLiveData<Resource<RoomInfo>>()

    /** Another room's details by its id (the room a party is held in), delivered on [getRoomInfoLiveData]. */
    fun fetchRoomInfo(roomId: Long) {
        viewModelScope.launch { fetchedRoomInfo.emit2(roomService().roomInfoApi.fetchRoomDetail(roomId)) }
    }

    fun getRoomInfoLiveData(): LiveData<Resource<RoomInfo>> = fetchedRoomInfo

    /** Sets the room's notice; on success the room's details carry it at once. */
    fun updateRoomNotice(notice: String): LiveData<Resource<ApiResponse<Any?>>> {
        val result = ResultLiveData<Resource<ApiResponse<Any?>>>()
        viewModelScope.launch {
            val response = roomService().roomInfoApi.requestRoomAction(RoomUpdateReq(notice = notice))
            if (response is Resource.Success) {
                getCurrentRoomInfo()?.let { it.updateNotice(notice); roomInfoData.postValue(it) }
            }
            result.emit2(response)
        }
        return result
    }

    /** Renames the room; on success the room's details carry the new name at once. */
    fun updateRoomName(name: String): LiveData<Resource<ApiResponse<Any?>>> =
        updateRoom(RoomUpdateReq(name = name)) { it.updateName(name) }

    /**
     * Opens a locked room by clearing its password (an empty password: CHOSEN, the update names no
     * other field for the lock); on success the room's details say unlocked.
     */
    fun unlockRoom(): LiveData<Resource<ApiResponse<Any?>>> =
        updateRoom(RoomUpdateReq(password = "")) { it.updateLocked(false) }

    /** Locks the room with [password] (or changes it); on success the room's details say locked. */
    fun lockRoom(password: String): LiveData<Resource<ApiResponse<Any?>>> =
        updateRoom(RoomUpdateReq(password = password)) { it.updateLocked(true) }

    private fun updateRoom(req: RoomUpdateReq, apply: (RoomInfo) -> Unit): LiveData<Resource<ApiResponse<Any?>>> {
        val result = ResultLiveData<Resource<ApiResponse<Any?>>>()
        viewModelScope.launch {
            val response = roomService().roomInfoApi.requestRoomAction(req)
            if (response is Resource.Success) {
                getCurrentRoomInfo()?.let { apply(it); roomInfoData.postValue(it) }
            }
            result.emit2(response)
        }
        return result
    }

    /**
     * Uploads the picture at [path] and makes it the room's cover; the answer is the cover's url
     * (the room's details carry it at once). An upload failure sends no room update.
     */
    fun updateRoomCover(path: String): LiveData<Resource<String>> {
        val result = ResultLiveData<Resource<String>>()
        viewModelScope.launch {
            val upload = App.instance.aliyunOssService.upload(
                UploadFile.UploadFileRequest(path, UploadFile.FileType.IMAGE, null, true)
            )
            if (upload is Resource.Failure) {
                result.emit2(upload)
                return@launch
            }
            val url = (upload as Resource.Success<String>).value
            when (val response = roomService().roomInfoApi.requestRoomAction(RoomUpdateReq(picUrl = url))) {
                is Resource.Success -> {
                    getCurrentRoomInfo()?.let { it.updatePicUrl(url); roomInfoData.postValue(it) }
                    result.emit2(Resource.Success(url))
                }
                is Resource.Failure -> result.emit2(response)
            }
        }
        return result
    }

    /** Sets one room config ([type] a GlobalConfigType value); on success the room's configs carry it. */
    fun updateRoomConfig(type: Int, value: String): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        viewModelScope.launch { result.emit2(roomService().roomInfoApi.sendRoomCommand(type, value)) }
        return result
    }

    /** Switches who may start a single PK in the room (SingleSwitchBtn value); on success the room's config carries it. */
    fun updatePkInitiateSwitch(value: Int): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        viewModelScope.launch {
            val roomId = roomSession.getCurrentRoomId()
            val response = if (roomId == null) null
            else roomHttpApi.setPkInitiateSetting(PkInitiateSettingData(roomId, PkInitiateSettingDataConfig(value)))
            result.emit2(
                when (response) {
                    is Resource.Success -> {
                        roomService().roomInfoApi.setRoomSetting(GlobalConfigType.GLOBAL_ROOM_INITIATE_PK_SETTING.value, value.toString())
                        Resource.Success(Any())
                    }
                    is Resource.Failure -> response
                    null -> Resource.Failure(CommonError("no room"))
                }
            )
        }
        return result
    }

    override fun onCleared() {
        super.onCleared()
        roomSession.removeListener(this)
        roomService().roomInfoApi.removeListener(onMicListener)
        App.instance.networkService.unsubscribe(adminPrivilegeListener)
    }
}
