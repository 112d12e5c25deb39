/*
 * Holds the joined room's config values and the user's own room info, loads both over HTTP and
 * keeps them current from server push notifications. After onRoomJoined subscribes the two push
 * listeners, setRoomId loads the room configs and the user's decorations at the same time. Whole
 * config sets go into roomConfigs through cacheRoomConfigs, which also hands the timed-gift
 * entries to GiftModule. Single values go in through setRoomSetting, which tells listeners of the
 * change. refreshRoomInfo looks for the user's room info in memory first, then in local storage,
 * then on the network, and writes roomInfo only on the controller's own coroutine context.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Handler
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.data.json.fromJson2
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.RoomInfoSizeError
import com.lanlatix.frame.room.data.RoomNoExistError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.theme.ThemeModule
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.net.ApiResponse
import room.service.access.RoomServiceProvider
import app.room.control.BaseRoomPresenter
import app.room.control.RoomInfoApi
import com.lanlatix.frame.room.data.FlowStateInfo
import com.lanlatix.alrivio.room.data.RoomInfo
import app.room.api2.RoomApi
import app.room.listener.OnMicListener
import app.room.GetRoomsInfoReq
import app.room.GlobalRoomConfigReq
import app.room.RoomConfigInfo
import app.room.RoomConfigUpdateNotify
import app.room.RoomInfoUpdateNotify
import app.room.RoomUpdateReq
import app.room.SetRoomConfigReq
import roomproto.decorTypes
import roomproto.globalConfigValues
import theme.ThemeUpdateNotify

/**
 * 房间属性控制器
 */
class WPAttrController(ctx: RoomServiceProvider, serialHandler: Handler) :
    BaseRoomPresenter<OnMicListener>(
        ctx, serialHandler
    ), RoomInfoApi<OnMicListener> {

    /**
     * Built lazily on first use from the app's network service; every HTTP request in this
     * controller goes through it.
     */
    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java)
    }

    /**
     * The current user's own room, not the joined one; null until refreshRoomInfo finds it and set
     * back to null on release, always written through updateMyRoomInfo.
     */
    private var roomInfo: WPRoomInfo? = null
    /**
     * Maps a config type to its values; cacheRoomConfigs replaces the whole map, setRoomSetting
     * overwrites one entry, and the synchronous getters read it without switching coroutine
     * context.
     */
    private val roomConfigs = ConcurrentHashMap<Int, List<String>>()

    // 房间信息通知
    private val roomInfoNotifyListener = RoomInfoNotifyListener()

    // 房间配置监听
    private val roomConfigListener = RoomConfigListener()

    override fun onRelease() {
        super.onRelease()
        // Clearing happens in a launched coroutine, so it may finish after onRelease has returned.
        launch {
            updateMyRoomInfo(null)
            roomConfigs.clear()
        }
    }

    /**
     * Paired with the unsubscribes in onRoomLeft, so push updates are only handled while a room is
     * joined.
     */
    override fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        // 房间信息通知监听
        App.instance.networkService.subscribe(roomInfoNotifyListener)
        App.instance.networkService.subscribe(roomConfigListener)
    }

    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        App.instance.networkService.unsubscribe(roomInfoNotifyListener)
        App.instance.networkService.unsubscribe(roomConfigListener)

        // After leaving, every isRoomFeatureEnabled check falls back to its default of true until
        // configs are loaded again; roomInfo is kept because it belongs to the user's own room.
        roomConfigs.clear()
    }

    override fun isRoomFeatureEnabled(type: Int): Boolean {
        // A type with no entry counts as enabled; ["0"] gives false and ["1"] gives true.
        return isFlagEnabled(roomConfigs, type)
    }

    override fun getBlockedUsers(type: Int): List<String>? = roomConfigs[type]

    override suspend fun refreshRoomInfo(forceNet: Boolean): Resource<RoomInfo> =
        withContext(this.coroutineContext) {
            // A forced refresh skips memory and disk; on success both caches are rewritten, and on
            // failure the error is returned and neither cache changes.
            if (forceNet) {
                // 从服务器请求，并更新本地
                val infoResult = getMyRoomInfoFromNet()
                if (infoResult is Resource.Success) {
                    val roomInfo = infoResult.data
                    updateMyRoomInfo(roomInfo)
                    saveRoomInfoLocal(roomInfo)
                    Resource.Success(roomInfo)
                } else {
                    infoResult
                }
            } else {
                // 先返回内存内的，没有的话再从本地取，还是没有才访问服务器
                roomInfo?.let { return@withContext Resource.Success(it) }
                val localRoomInfo = loadRoomInfoLocal()
                // loadRoomInfoLocal yields null when the stored JSON can't be parsed, so roomInfo
                // stays null and the code falls through to the network request.
                updateMyRoomInfo(localRoomInfo)
                roomInfo?.let { return@withContext Resource.Success(it) }
                val infoResult = getMyRoomInfoFromNet()
                if (infoResult is Resource.Success) {
                    val roomInfo = infoResult.data
                    updateMyRoomInfo(roomInfo)
                    saveRoomInfoLocal(roomInfo)
                    Resource.Success(roomInfo)
                } else {
                    infoResult
                }
            }
        }

    /**
     * 更新房间信息
     */
    override suspend fun requestRoomAction(req: RoomUpdateReq): Resource<ApiResponse<Any?>> {
        // A Failure from the session is returned unchanged; otherwise the room id is written into
        // the caller's request before sending, overwriting any value it held.
        val roomIdResult = context.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdResult is Resource.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Resource.Success<Long>).data
        req.roomId = roomId
        return roomHttpService.updateRoom(req)
    }

    /**
     * 修改房间配置，成功后更新本地缓存
     */
    override suspend fun sendRoomCommand(configType: Int, configValue: String): Resource<Any> {
        // setRoomSetting runs only after the server accepts the change, so the cache and the
        // listeners never see a rejected value.
        val roomIdResult = context.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdResult is Resource.Failure) {
            return roomIdResult
        }
        val roomId = (roomIdResult as Resource.Success<Long>).data
        val result = roomHttpService.setUserRoomConfig(SetRoomConfigReq(roomId, RoomConfigInfo(configType, configValue)))
        if (result is Resource.Success) {
            setRoomSetting(configType, configValue)
        }
        return result
    }

    override suspend fun getRoomInfo(
        roomIds: List<Long>,
        category: Long?,
        isHomePage: Boolean
    ): Resource<List<WPRoomInfo>> {
        val result = roomHttpService.getRoomInfo(GetRoomsInfoReq(roomIds, isHomePage))
        return when (result) {
            is Resource.Success -> {
                // Takes the room list out of the response envelope; the category argument plays no
                // part in the request.
                val roomInfos = result.data.data!!.roomInfoList
                Resource.Success(roomInfos)
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun fetchRoomDetail(roomId: Long): Resource<WPRoomInfo> {
        // An empty list is turned into RoomInfoSizeError, because success means exactly the first
        // room is returned.
        val result = getRoomInfo(listOf(roomId))
        val roomInfo = when (result) {
            is Resource.Success -> {
                val infos = result.data
                if (infos.isEmpty()) {
                    Resource.Failure(RoomInfoSizeError())
                } else {
                    // Unless another room is joined, this waits for the config fetch to finish so
                    // roomConfigs is refreshed before success is returned. The fetch result itself is
                    // ignored; the joined room's configs are kept when another room is asked about.
                    val joinedRoomId = context.roomSdkService.roomSession.getCurrentRoomId()
                    if (joinedRoomId == null || joinedRoomId == roomId) getNecessaryRoomConfig(roomId)
                    Resource.Success(infos[0])
                }
            }
            is Resource.Failure -> {
                // Attaches the requested room id to the error so callers can tell which room
                // failed; the outcome is logged either way.
                result.error.data = roomId
                result
            }
        }
        Logger.result("tag_room_attr", "getRoomInfo, roomId:$roomId", roomInfo)
        return roomInfo
    }

    override fun getRoomTags(type: Int): List<String>? {
        return roomConfigs[type]
    }

    /** The joined room's configs and the user's own decor configs. */
    override fun setRoomId(roomId: Long) {
        // launch returns at once, so setRoomId does not wait; both requests run at the same time,
        // their results are discarded, and their effects come from cacheRoomConfigs and
        // ProfileModule.
        launch {
            // 请求房间配置
            val configDeferred = async { getNecessaryRoomConfig(roomId) }
            // 请求用户配置
            val userDeferred = async { getUserConfig() }

            // 等待全部结果回来之后
            configDeferred.await()
            userDeferred.await()
        }
    }

    /**
     * 从服务器拉取我的房间信息
     */
    private suspend fun getMyRoomInfoFromNet(): Resource<WPRoomInfo> {
        // The server's USER_NO_ROOM code is mapped to RoomNoExistError so callers can tell "has no
        // room" apart from other failures, which are passed through.
        val result = roomHttpService.getMyRoomInfo()
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data!!.roomInfo
                val roomInfoResult = Resource.Success(data)
                Logger.result("tag_room_attr", "getMyRoomInfoFromNet", roomInfoResult)
                roomInfoResult
            }
            is Resource.Failure -> {
                if (result.error.serverCode == ServerCode.USER_NO_ROOM.code) {
                    Resource.Failure(RoomNoExistError())
                } else {
                    result
                }
            }
        }
    }

    /**
     * 获取房间配置
     */
    private suspend fun getNecessaryRoomConfig(roomId: Long): Resource<Map<Int, List<String>>> {
        // Asks for the globalConfigValues set; a success with null configs becomes
        // CommonDataNullError and leaves the cache as it was.
        val result =
            roomHttpService.getGlobalRoomConfig(GlobalRoomConfigReq(roomId, globalConfigValues))
        return when (result) {
            is Resource.Success -> {
                val data = result.data.data?.configs
                if (data != null) {
                    cacheRoomConfigs(roomId, data)
                    Resource.Success(data)
                } else {
                    Resource.Failure(CommonDataNullError())
                }
            }
            is Resource.Failure -> result
        }
    }

    private suspend fun getUserConfig(): Resource<Any> {
        return ProfileModule.fetchDecorations(
            ProfileModule.getUid(),
            decorTypes.toSet(),
            false
        )
    }

    private suspend fun updateMyRoomInfo(roomInfo: WPRoomInfo?) = withContext(this.coroutineContext) {
        // Runs inside withContext on the controller's context, so every write to roomInfo goes
        // through the same context as the notify patch below.
        this@WPAttrController.roomInfo = roomInfo
    }

    private suspend fun updateMyRoomInfo(notify: RoomInfoUpdateNotify) = withContext(this.coroutineContext) {
        // A notification that arrives before roomInfo is loaded is dropped, not stored.
        roomInfo ?: return@withContext
        // Empty name, picture or notice strings are ignored, so a notify cannot blank these
        // fields.
        notify.name?.takeIf { it.isNotEmpty() }?.let { roomInfo?.updateName(it) }
        notify.picUrl?.takeIf { it.isNotEmpty() }?.let { roomInfo?.updatePicUrl(it) }
        notify.notice?.takeIf { it.isNotEmpty() }?.let { roomInfo?.updateNotice(it) }
        // For the password, unlike the fields above, an empty string counts: it marks the room
        // unlocked, a non-empty one locked, and null leaves the lock state alone.
        notify.password?.let { roomInfo?.updateLocked(it.isNotEmpty()) }
        // If either theme field is present, both setters are called, so a null in the other field
        // is passed on as well.
        if (notify.themeImg != null || notify.themeDynamicResource != null) {
            roomInfo?.updateThemeImg(notify.themeImg)
            roomInfo?.updateThemeDynamicResource(notify.themeDynamicResource)
        }
        notify.adminList?.let { roomInfo?.updateAdminList(it) }
    }

    private fun saveRoomInfoLocal(localRoomInfo: WPRoomInfo) {
        // When toJson2 yields null, an empty string is stored in its place.
        RoomLocalService.myRoomInfo = localRoomInfo.toJson2() ?: ""
    }

    private fun loadRoomInfoLocal(): WPRoomInfo? {
        val gsonStr = RoomLocalService.myRoomInfo
        return try {
            // Parse errors are logged and turned into null, which refreshRoomInfo treats as
            // "nothing stored".
            gson.fromJson<WPRoomInfo>(gsonStr, object : TypeToken<WPRoomInfo>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }

    // 配置第一个值为 "1" 时开启，没有配置时默认开启
    private fun isFlagEnabled(configs: Map<Int, List<String>>, type: Int): Boolean {
        // A missing type or an empty value list returns true; only a first value of exactly "1"
        // enables a type that has an entry.
        val value = configs[type]?.getOrNull(0) ?: return true
        return value == "1"
    }

    private fun cacheRoomConfigs(roomId:Long,configs: Map<Int, List<String>>?) {
        // Both branches clear first, so a null or empty result leaves no stale entries; gift
        // configs are pushed either way, which sends GiftModule an empty list.
        if (configs.isNullOrEmpty()) {
            roomConfigs.clear()
        }else{
            roomConfigs.clear()
            roomConfigs.putAll(configs)
        }
        // 设置礼物
        pushGiftConfigs(roomId)
    }

    private fun pushGiftConfigs(roomId: Long) {
        val list = arrayListOf<RoomLimitTimeGiftData>()
        // Each entry is one JSON gift; entries that fail to parse are skipped, not reported.
        roomConfigs[GlobalConfigType.GLOBAL_ROOM_LIMIT_TIME_GIFT.value]?.forEach { json ->
            json.fromJson2(RoomLimitTimeGiftData::class.java)?.let {
                // Time left is computed against the device clock; an expireTime 60000 past now
                // gives 60000, and one already past gives a negative value.
                it.countdown = it.expireTime - System.currentTimeMillis()
                list.add(it)
            }
        }
        GiftModule.updateUserList(roomId, list)
    }

    private inner class RoomInfoNotifyListener :
        UriSubscriber<RoomInfoUpdateNotify>() {
        // 房间信息更新通知
        override val uri = "ROOM_INFO_NOTIFY"


        /**
         * filter has already rejected null payloads, so onReceive gets non-null data.
         */
        override fun onReceive(data: RoomInfoUpdateNotify) {
            handleRoomInfoUpdate(data)
        }

        override fun filter(data: RoomInfoUpdateNotify?): Boolean {
            return data != null
        }

    }

    private inner class RoomConfigListener :
        UriSubscriber<RoomConfigUpdateNotify>() {
        // 房间配置变更通知
        override val uri = "URI_ROOM_CONFIG_CHANGE_NOTIFY"


        override fun onReceive(data: RoomConfigUpdateNotify) {
            setRoomSetting(data.configType, data.configValue)
        }

        override fun filter(data: RoomConfigUpdateNotify?): Boolean {
            return data != null
        }

    }

    override fun setRoomSetting(configType: Int, configValue: String) {
        // A pushed or locally set value replaces all earlier values for that type with a
        // one-element list.
        roomConfigs[configType] = listOf(configValue)
        notifyRoomConfigChanged(configType, configValue)
        if (configType == GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value) {
            // Mic-mode listeners get the mode worked out again from the map just updated, not the
            // raw string.
            notifyRoomOnMicModeChanged(getOnMicMode())
        }
    }

    /**
     * 更新房间信息
     */
    private fun handleRoomInfoUpdate(notify: RoomInfoUpdateNotify) {
        // 更新我的房间信息
        launch {
            // 内部更新
            if (roomInfo?.roomId == notify.roomId) {
                // The user's own room is patched only when the notify names that room.
                updateMyRoomInfo(notify)
            }
            // 外部更新
            if (wpRoomService().roomSession.getCurrentRoomId() == notify.roomId) {
                // Apart from that, the joined room's session data is replaced when the notify is
                // for the joined room, so one notify can update both.
                wpRoomService().roomSession.updateRoomInfo(notify.toRoomInfo())
            }

            if (notify.themeImg != null || notify.themeDynamicResource != null) {
                // Theme changes are passed on whatever the room, even when neither id above
                // matched.
                ThemeModule.addThemeListener(ThemeUpdateNotify(notify.roomId, notify.themeImg, notify.themeDynamicResource, notify.themeExtraConfigInfo))
            }
        }
    }

    private fun notifyRoomConfigChanged(configType: Int, configValue: String) {
        getListeners().forEach { it.onJaldeVikAction(configType, configValue) }
    }

    private fun notifyRoomOnMicModeChanged(roomOnMicMode: RoomOnMicMode) {
        getListeners().forEach { it.onOnMicModeChanged(roomOnMicMode) }
    }

    // 动态获取当前上麦模式的变化
    override fun getOnMicMode(): RoomOnMicMode {
        val key = GlobalConfigType.GLOBAL_ROOM_ON_MIC_MODE.value
        // A missing entry or a non-numeric first value gives null here; Open is used whenever
        // fromMode returns null.
        val value = roomConfigs[key]?.getOrNull(0)?.toIntOrNull()
        return RoomOnMicMode.fromMode(value) ?: RoomOnMicMode.Open
    }


    override suspend fun fetchUserRoleMap(roomId: Long, userId: Int): Resource<Map<Int, List<String>>> {
        // The cache is looked up with userId as the config-type key; a hit returns the whole
        // config map, and a miss fetches from the server, which also replaces the cache.
        return if (roomConfigs[userId] != null) {
            Resource.Success(roomConfigs)
        } else {
            getNecessaryRoomConfig(roomId)
        }
    }

}
