/*
 * An abstract view model that relays the room mic controller's callbacks into observable streams
 * and wraps seat, mic-mode and VIP mic config requests in coroutines. At construction it registers
 * itself as a MicListener on the controller and registers an intimacy listener with CoupleModule.
 * It removes both in onCleared, so callbacks are forwarded only between those two points. The
 * request methods return a ResultLiveData at once and emit one Resource from a coroutine in scope.
 * The lock state stream has three writers: the controller callback, getVipMicConfig and
 * updateVipMicConfig. Whichever emits last is what observers hold.
 */
package com.lanlatix.alrivio.room.jaldevik

import androidx.annotation.CallSuper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import com.lanlatix.alrivio.module.room.data.MicSeatsInfoRes
import com.lanlatix.alrivio.module.room.data.UpMicRequestQueueChangedNotify
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.jaldevik.viewmodel.JaldeVikViewModel
import com.lanlatix.alrivio.room.sdk.service.wpRoomService
import app.backpack.CpEffectEvent
import app.net.ApiResponse
import app.room.UpdateVipMicConfigReq
import app.room.VipMicConfigInfoRes
import app.room.api2.RoomApi
import app.room.listener.MicListener
import guessgame.notify.GuessNotifyListener
import room.joinerror.RoomJoinErrorMapper
import kotlinx.coroutines.launch

abstract class BaseSeatsTemplateViewModel : BaseViewModel(), JaldeVikViewModel, MicListener {
    /**
     * The open streams are exposed as read-only LiveData or ObservableLiveData, but each starts as
     * a mutable framework instance that the callbacks below emit into; a subclass may override
     * them with its own instances.
     */
    open val micResult: LiveData<JaldeVikOpResult> = MutableLiveData()
    open val micSeatsInfo: LiveData<Map<Int, JaldeVikInfo>> = MutableLiveData()
    open val jaldeVikInfo: LiveData<JaldeVikInfo?> = MutableLiveData()
    open val kickReason: ObservableLiveData<MicKickReason?> = ObservableDataImpl()
    open val micIndex: ObservableLiveData<MicIndex> = ObservableDataImpl()
    val speakingMembers: ObservableLiveData<List<MemberSpeaking>> = ObservableDataImpl()
    open val lockState: LiveData<Pair<Boolean, Boolean>> = MutableLiveData()
    open val micModeChange: ObservableLiveData<Pair<RoomMicMode, RoomMicMode>> = ObservableDataImpl()
    open val roomType: LiveData<RoomType> = MutableLiveData()
    open val upMicRequest: LiveData<UpMicRequestQueueChangedNotify> = MutableLiveData()
    open val applyOnMicStatus: LiveData<ApplyOnMicStatus> = MutableLiveData()
    open val audioData: LiveData<ByteArray> = MutableLiveData()
    val coupleEvent: ObservableLiveData<CpEffectEvent> = ObservableDataImpl()
    val friendEvent: ObservableLiveData<CpEffectEvent> = ObservableDataImpl()

    /**
     * The Retrofit-style RoomApi client is built from the app's network service on the first
     * request that needs it.
     */
    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java) }

    // 麦位管理控制器
    val seatController by lazy { wpRoomService().micController }

    // 加入管理控制器
    private val joinController by lazy { wpRoomService().roomSession }

    // 我在的麦位位置
    open fun getMyMicIndex(): MicIndex? = seatController.getMyMicIndex()

    // 当前麦模式
    open fun getCurrentMicMode(): RoomMicMode = seatController.getCurrentMicMode()

    // 麦位模式信息
    open fun getMicModeInfo(): RoomMicModeInfo? = seatController.getMicModeInfo()

    override fun onMicSeatsChanged(changed: List<MemberSpeaking>) {
        speakingMembers.emit(changed, false)
    }

    override fun onRoomTypeChanged(roomType: RoomType) {
        this.roomType.emit(roomType, false)
    }

    /**
     * The LiveData is returned at once and receives exactly one Resource when the coroutine finishes.
     */
    override fun getMicSeatsInfo(reqDecorInfo: Boolean): LiveData<Resource<Map<Int, JaldeVikInfo>>> {
        val result = ResultLiveData<Resource<Map<Int, JaldeVikInfo>>>()
        scope.launch {
            // The second argument is always true here; the first passes the caller's choice of
            // whether decoration info is requested.
            when (val r = seatController.updateMicSettings(reqDecorInfo, true)) {
                is Resource.Success -> {
                    // The payload is unwrapped in three steps: the ApiResponse, then its data as
                    // MicSeatsInfoRes, then micSeatsInfo.micInfo. A mismatched type or a null at
                    // any step leaves seats null and produces Failure(DownloadError()) instead of
                    // success.
                    val info = (r.data as? ApiResponse<*>)?.data as? MicSeatsInfoRes
                    val seats = info?.micSeatsInfo?.micInfo
                    if (seats != null) {
                        result.emit(Resource.Success(seats))
                    } else {
                        result.emit(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> result.emit(r)
            }
        }
        return result
    }

    open fun getMicIndexByUid(uid: Long): MicIndex = seatController.getMicIndexByUid(uid)

    /**
     * Makes the same controller call as jaldeVikOf, but this one cannot be overridden while
     * jaldeVikOf can.
     */
    fun getJaldeVik(micIndex: MicIndex): JaldeVikInfo = seatController.getJaldeVik(micIndex)

    open fun jaldeVikOf(index: MicIndex): JaldeVikInfo = seatController.getJaldeVik(index)

    open fun getApplyOnMicStatus(): ApplyOnMicStatus = seatController.getApplyOnMicStatus()

    override fun onApplyOnMicStatusChanged(status: ApplyOnMicStatus) {
        applyOnMicStatus.emit(status, false) // 排麦状态提示
    }

    override fun onAudioData(audioData: ByteArray) {
        // Runs the interface's own onAudioData first, then republishes the raw bytes on audioData.
        super.onAudioData(audioData)
        this.audioData.emit(audioData, false)
    }

    override fun onMicSeatsInfoChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {
        this.micSeatsInfo.emit(micSeatsInfo, false)
    }

    override fun onJaldeVikInfoChanged(newSeat: JaldeVikInfo?) {
        jaldeVikInfo.emit(newSeat, false)
    }

    override fun onMicKicked(reason: MicKickReason?) {
        kickReason.emit(reason, false)
    }

    override fun onMicIndexChanged(micIndex: MicIndex) {
        this.micIndex.emit(micIndex, false)
    }

    override fun onMicLockStateChanged(locked: Boolean, isRoomLocked: Boolean) {
        // The pair carries the mic lock flag first and the room lock flag second.
        lockState.emit(Pair(locked, isRoomLocked), false) // 锁麦状态变更
    }

    override fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        micModeChange.emit(Pair(mode, layout), false)
    }

    override fun onMicNotify(notify: UpMicRequestQueueChangedNotify) {
        upMicRequest.emit(notify, false) // 排麦消息提示
    }

    open fun getVipMicConfig(): LiveData<Resource<VipMicConfigInfoRes?>> {
        val result = ResultLiveData<Resource<VipMicConfigInfoRes?>>()
        scope.launch {
            when (val resp = roomHttpService.getVipMicConfigInfo()) {
                is Resource.Success -> {
                    val typed = resp.data.data
                    // The config maps to the lock pair as (isStatusOk, isTypeTwo). A null config
                    // body yields (false, false) while the result below still reports success with
                    // null data.
                    lockState.emit(Pair(typed?.isStatusOk() == true, typed?.isTypeTwo() == true))
                    result.emit(Resource.Success(resp.data.data))
                }
                is Resource.Failure -> result.emit(resp)
            }
        }
        return result
    }

    override fun seatOperate(operate: MicOperate, index: MicIndex, uid: Long): LiveData<Resource<ApiResponse<Any>>> {
        val result = ResultLiveData<Resource<ApiResponse<Any>>>()
        scope.launch {
            // The controller's result is cast without a check to the ApiResponse type the caller
            // expects; a different runtime payload would only fail where the data is read.
            @Suppress("UNCHECKED_CAST")
            result.emit(seatController.requestMicOperate(operate, index, uid) as Resource<ApiResponse<Any>>)
        }
        return result
    }

    open fun isUserOnMic(targetUid: Long): Boolean = seatController.isUserOnMic(targetUid)

    override fun onMicResult(result: JaldeVikOpResult) {
        micResult.emit(result, false) // 麦位操作结果回调
    }

    suspend fun setRoomMicLayoutInner(modeId: RoomMicMode): Resource<Any> {
        // The room id comes from the join session; a failure to obtain it is returned unchanged to
        // the caller.
        val id = when (val roomIdResult = joinController.getRoomIdFlow()) {
            is Resource.Success -> roomIdResult.data
            is Resource.Failure -> return roomIdResult
        }

        // A room id of 0 is treated as not being in a room, and the request is not sent.
        if (id == 0L) return Resource.Failure(DownloadError("roomId is 0"))

        // This builds a layout request from the mode id alone, while setRoomMicModeInner builds a
        // mode request that also carries the optional direction.
        val infoReq = RoomMicModeInfo.buildRoomMicLayoutReq(id, modeId.modeId)
        val setModeResult = roomHttpService.setRoomMicMode(infoReq)
        return if (setModeResult is Resource.Failure) {
            // Network errors are translated through RoomJoinErrorMapper, so callers see the same
            // error form as room-join failures.
            Resource.Failure(RoomJoinErrorMapper.mapError(setModeResult.error))
        } else {
            // After a successful change the mic settings are reloaded with decoration info. That
            // reload's result is not checked, so success is returned even if the refresh fails.
            seatController.updateMicSettings(true, true)
            Resource.Success(true)
        }
    }

    suspend fun setRoomMicModeInner(modeId: RoomMicMode, direction: Int?): Resource<Any> {
        val id = when (val roomIdResult = joinController.getRoomIdFlow()) {
            is Resource.Success -> roomIdResult.data
            is Resource.Failure -> return roomIdResult
        }

        if (id == 0L) return Resource.Failure(DownloadError("roomId is 0"))

        // A null direction is passed through to the request builder as is.
        val infoReq = RoomMicModeInfo.buildRoomMicModeReq(id, modeId.modeId, direction)
        val setModeResult = roomHttpService.setRoomMicMode(infoReq)
        return if (setModeResult is Resource.Failure) {
            Resource.Failure(RoomJoinErrorMapper.mapError(setModeResult.error))
        } else {
            seatController.updateMicSettings(true, true)
            Resource.Success(true)
        }
    }

    open fun updateVipMicConfig(status: Int, type: Int): LiveData<Resource<Any>> {
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            val resp = roomHttpService.updateVipMicConfigInfo(UpdateVipMicConfigReq(status, type))
            if (resp is Resource.Success) {
                // The lock pair is set from the sent arguments, not from the response. For
                // example, status 1 with type 3 emits (true, false), and status 0 with type 2
                // emits (false, true).
                lockState.emit(Pair(status == 1, type == 2))
                result.emit(Resource.Success(true))
            } else if (resp is Resource.Failure) {
                // A response that is neither Success nor Failure emits nothing, so the returned
                // LiveData would never receive a value.
                result.emit(Resource.Failure(RoomJoinErrorMapper.mapError(resp.error)))
            }
        }
        return result
    }

    // 亲密度监听
    private val intimacyListener = object : GuessNotifyListener {
        // Events are dispatched by notify.type inside a coroutine in scope. A couple type goes to
        // coupleEvent, a friend type goes to friendEvent, and any other type is dropped.
        override fun onGuessResult(notify: CpEffectEvent) {
            scope.launch {
                when (notify.type) {
                    CoupleType.Couple.type -> coupleEvent.emit(notify)
                    CoupleType.Friend.type -> friendEvent.emit(notify)
                }
            }
        }
    }

    init {
        // Property initializers and this block run in declaration order. Because intimacyListener
        // is declared above, it is already built when it is handed to CoupleModule here.
        seatController.addListener(this)
        CoupleModule.instance.registerListener2(intimacyListener)
    }

    @CallSuper
    override fun onCleared() {
        // The base class is cleared first, then both listeners registered in init are removed, so
        // the controller and CoupleModule no longer hold this instance.
        super.onCleared()
        // 移除监听器，防止内存泄漏
        seatController.removeListener(this)
        CoupleModule.instance.unregisterListener(intimacyListener)
    }
}
