/*
 * Keeps the local copy of a voice room's seats and reports every change to MicListener listeners.
 * Seat snapshots come from a socket push or from updateMicSettings and go through
 * handleMicSeatsInfo. It drops stale or foreign snapshots, rebuilds the index-keyed and uid-keyed
 * seat maps, and switches the local media role when the user gains or loses a seat. It then
 * publishes the seats and the speaking state. Seat-application calls go over HTTP and move
 * applyOnMicStatus, while seat operations and snapshot fetches go over the socket API;
 * onRoomJoined attaches the four socket notifications and the media and device listeners, and
 * onRoomLeft detaches them and resets the held state.
 */
package com.lanlatix.alrivio.room.sdk.controller.impl

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.AppHolder as BuildEnv
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.media.rtc.RtcRole
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.room.data.MicMuteReason
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.debug.DebugPrefs
import com.lanlatix.alrivio.module.ludo.data.LudoGameInfo
import com.lanlatix.alrivio.module.ludo.ludo.LudoModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.AgreeOnMicRequest
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import app.room.JoinRoomReq
import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import com.lanlatix.alrivio.module.room.data.MicModeKey
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikInviteNotify
import com.lanlatix.alrivio.room.sdk.controller.impl.onReceiveLudoInvite as askLudoInvite
import com.lanlatix.alrivio.module.room.data.JaldeVikListenNotify
import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import com.lanlatix.alrivio.module.room.data.JaldeVikShowStatus
import com.lanlatix.alrivio.module.room.data.JaldeVikStatus
import app.eldevia.data.MicSeatsInfo
import com.lanlatix.alrivio.module.room.data.MicSeatsNotify
import com.lanlatix.alrivio.module.room.data.RejectOnMicReq
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfo
import com.lanlatix.alrivio.module.room.data.RoomMicModeInfoUtils
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import com.lanlatix.alrivio.module.room.data.SeatInviteNotifyType
import com.lanlatix.alrivio.module.room.data.UpMicRequestQueueChangedNotify
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.data.RoomMicIndexUnSupportError
import com.lanlatix.alrivio.room.data.RoomOnMicMode
import com.lanlatix.alrivio.room.sdk.service.getRoomSdkService
import com.lanlatix.alrivio.room.stat.RoomDurationReporter
import com.lanlatix.frame.room.data.RoomState
import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.MicRequestReq
import com.lanlatix.frame.room.data.FlowStateInfo
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import com.lanlatix.frame.media.MediaUserListener
import app.view.ResourceUtils as ResourceHelper
import app.net.ApiResponse
import app.room.api2.RoomApi
import app.room.api2.RoomSocketApi
import room.service.access.RoomServiceProvider
import app.room.control.BaseRoomPresenter
import app.room.control.JaldeVikController
import app.room.control.RoomMemberController
import app.room.support.RoomErrorMapper
import app.room.listener.MemberRoleListener
import app.room.listener.MicListener
import app.room.listener.SwitchListener
import app.room.GetMicSeatsReq
import app.room.MicOperateReq
import kotlin.coroutines.resume

/**
 * The unqualified launch and withContext(coroutineContext) calls in this class run on the
 * presenter's own coroutine scope. Snapshot handling and speaking updates change the held state
 * inside those coroutines.
 */
class WPSeatController(
    val ctx: RoomServiceProvider,
    serialHandler: Handler
) : BaseRoomPresenter<MicListener>(ctx, serialHandler), JaldeVikController<MicListener>, SwitchListener, MediaUserListener {

    /**
     * Created on first use; it carries the seat operations (requestMic) and the snapshot fetch
     * (getMicRequest).
     */
    private val roomSocketApi by lazy { App.instance.networkService.create(RoomSocketApi::class.java) }

    private fun getRoomSocketService(): RoomSocketApi = roomSocketApi

    /**
     * Created on first use; it carries the application-queue calls: add, abandon, reject, agree
     * and list.
     */
    private val roomHttpApi by lazy { App.instance.networkService.create(RoomApi::class.java) }

    private fun getRoomHttpService(): RoomApi = roomHttpApi

    /**
     * The version of the last applied snapshot. It is 0 after resetState, so the first snapshot of
     * a room with version 1 or higher is always accepted.
     */
    var micVersion: Long = 0
        private set

    /**
     * Seats keyed by mic index. Each applied snapshot replaces the whole map, and every value's
     * micIndex is set there to equal its key.
     */
    private var jaldeVikInfos: MutableMap<Int, JaldeVikInfo> = hashMapOf()
    /**
     * The seat the local user holds, or null. It is compared with each new snapshot to decide
     * whether the media role has to switch.
     */
    private var selfJaldeVikInfo: JaldeVikInfo? = null
    /**
     * The raw mode-info map stored by onMicModeChanged. handleMicSeatsInfo compares it by equality
     * to spot mode changes.
     */
    private var micModeInfos: Map<String, RoomMicModeInfo>? = null

    override fun getMicModeInfoMap(): Map<String, RoomMicModeInfo>? = micModeInfos

    /**
     * Only the non-empty seats of the last snapshot, keyed by the seated uid; it is rebuilt
     * together with jaldeVikInfos.
     */
    private var uidSeatInfos: MutableMap<Long, JaldeVikInfo> = hashMapOf()
    /**
     * Seats now reported as speaking, mapping seat index to uid. updateMicSpeaking diffs each new
     * set against it.
     */
    private var micSpeakingMap = hashMapOf<Int, Long>()
    private var micMode: RoomMicMode = RoomMicMode.ROOM_MIC_NORMAL
    override var micLayout: RoomMicMode = RoomMicMode.ROOM_MIC_8_LAYOUT
    private var roomType: RoomType = RoomType.CHAT
    /**
     * Changed only through updateApplyOnMicStatus, so it stays as it is while the room's on-mic
     * mode is Open.
     */
    private var applyOnMicStatus: ApplyOnMicStatus = ApplyOnMicStatus.NotApplied

    override fun getCurrentMicMode(): RoomMicMode = micMode

    /** The seat layout the room is in (what the layout picker marks as current). */
    override fun getDefaultMicMode(): RoomMicMode = micLayout

    override fun getRoomType(): RoomType = roomType

    override fun getApplyOnMicStatus(): ApplyOnMicStatus = applyOnMicStatus

    override fun resetApplyState() = updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)

    /** Users seated now. */
    override fun getJaldeVikCount(): Long = uidSeatInfos.size.toLong()

    /**
     * Called on room leave. It does not clear micSpeakingMap; clearJaldeVikSpeaking handles that.
     * The apply status reset may still notify listeners.
     */
    private fun resetState() {
        micVersion = 0
        jaldeVikInfos.clear()
        selfJaldeVikInfo = null
        micMode = RoomMicMode.ROOM_MIC_NORMAL
        micLayout = RoomMicMode.ROOM_MIC_8_LAYOUT
        roomType = RoomType.CHAT
        uidSeatInfos.clear()
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    private fun getMemberService(): RoomMemberController<MemberRoleListener> {
        return memberController.value
    }

    /**
     * Read once from the room SDK service on first use and kept for the rest of this presenter's
     * life.
     */
    private val memberController = lazy {
        getRoomSdkService().memberController
    }

    /**
     * After the base handling, sets the media role from whether a self seat is held. Seated gives
     * broadcaster with the mic on; otherwise audience with the mic off. Every state change
     * therefore keeps the role in line with the seats.
     */
    override fun onRoomStateChanged(fromState: RoomState, toState: RoomState, flowStateInfo: FlowStateInfo) {
        super.onRoomStateChanged(fromState, toState, flowStateInfo)
        if (selfJaldeVikInfo != null) {
            ctx.mediaService.setClientRole(RtcRole.BROADCASTER)
            ctx.roomSdkService.deviceController.setMicOn(true)
        } else {
            ctx.mediaService.setClientRole(RtcRole.AUDIENCE)
            ctx.roomSdkService.deviceController.setMicOn(false)
        }
    }

    // First empty seat among MIC_1..MIC_8
    override fun getMyMicIndex(): MicIndex? {
        // Only seats 1 to 8 are scanned, in index order, and indexes missing from the map are
        // skipped. With the first two taken and the third empty, the third seat is returned; null
        // comes back when none is empty.
        for (i in MicIndex.MIC_1.index..MicIndex.MIC_8.index) {
            val seat = jaldeVikInfos[i]
            if (seat != null && seat.isSeatEmpty()) {
                return MicIndex.findByIndex(i)
            }
        }
        return null
    }

    override fun getMicUserIds(): Set<Long> {
        // Empty seats never appear, because uidSeatInfos holds only occupied seats.
        return uidSeatInfos.map {
            it.key
        }.toSet()
    }

    /** Applies for a seat. */
    override suspend fun leaveMic(): Resource<Any> {
        // With no room id, the session's failure is returned unchanged. On success the status
        // moves to Applied, which updateApplyOnMicStatus ignores in an Open on-mic room.
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        return when (val res = getRoomHttpService().addMicRequest(MicRequestReq(roomId))) {
            is Resource.Success -> {
                updateApplyOnMicStatus(ApplyOnMicStatus.Applied)
                Resource.Success(true)
            }

            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** Withdraws the seat application. */
    override suspend fun refreshMicSeats(): Resource<Any> {
        // On success the status goes back to NotApplied; server errors are mapped by
        // RoomErrorMapper.
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        return when (val res = getRoomHttpService().abandonMicRequest(MicRequestReq(roomId))) {
            is Resource.Success -> {
                updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
                Resource.Success(true)
            }

            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** Rejects [uid]'s seat application. */
    override suspend fun kickFromMic(uid: Long): Resource<Any> {
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        // No local state changes here; the result only becomes true or a mapped room error.
        return when (val res = getRoomHttpService().rejectMicRequest(RejectOnMicReq(roomId, uid))) {
            is Resource.Success -> Resource.Success(true)
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /**
     * Null until onMicModeChanged has stored a mode map.
     */
    override fun getMicModeInfo(): RoomMicModeInfo? {
        return micModeInfos?.let {
            RoomMicModeInfoUtils.getModeInfo(it)
        }
    }

    override fun getJaldeVikByUid(uid: Long): JaldeVikInfo? {
        return uidSeatInfos[uid]
    }

    /**
     * A user with no seat gets MIC_OFF.
     */
    override fun getMicIndexByUid(uid: Long): MicIndex {
        val seat = uidSeatInfos[uid]
        return MicIndex.findByIndex(seat?.micIndex ?: MicIndex.MIC_OFF.index)
    }

    /** Agrees to [uid]'s seat application. */
    override suspend fun inviteToMic(
        uid: Long
    ): Resource<Any> {
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        // Sent as a MIC_INVITE operation with seat index 0 and the target uid; no local state is
        // touched.
        val res = getRoomHttpService().agreeMicRequest(AgreeOnMicRequest(roomId, MicOperate.MIC_INVITE.op, 0, uid))
        return when (res) {
            is Resource.Success -> Resource.Success(true)
            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    /** The users applying for a seat. */
    override suspend fun fetchMicUsers(): Resource<List<UserInfo>> {
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        return when (val res = getRoomHttpService().getRequestQueueAll(roomId)) {
            is Resource.Success -> {
                val list = res.data.data
                // A success whose body has no list becomes CommonDataNullError. Otherwise each
                // queue entry is reduced to its user info, in the order received.
                if (list == null) {
                    Resource.Failure(CommonDataNullError())
                } else {
                    Resource.Success(list.map { it.userInfo })
                }
            }

            is Resource.Failure -> Resource.Failure(RoomErrorMapper.toRoomError(res.error))
        }
    }

    override fun onRecordAudioFrame(audioData: ByteArray) {
        // Each recorded frame goes to the listeners from a launched coroutine; the same array is
        // passed on and not copied here.
        launch {
            getListeners().forEach { it.onAudioData(audioData) }
        }
    }

    /**
     * Only a mute matters: it drops the local user's seat from the speaking set. With speaking
     * {1→self, 2→200}, filtering leaves {2→200}. updateMicSpeaking then emits only (1, self,
     * false) and keeps seat 2 speaking.
     */
    fun onAudioPlayerMute(mute: Boolean) {
        if (!mute) return
        launch {
            val seats = micSpeakingMap.filter { it.value != getSelfUid() }
            updateMicSpeaking(seats)
        }
    }

    /**
     * Same drop as onAudioPlayerMute, triggered by the local mic being muted; unmuting changes
     * nothing here.
     */
    override fun onMuteChanged(mute: Boolean) {
        super.onMuteChanged(mute)
        if (!mute) return
        launch {
            val seats = micSpeakingMap.filter { it.value != getSelfUid() }
            updateMicSpeaking(seats)
        }
    }

    override fun resetMic() {
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    private fun isSelfUidMatch(uid: Long): Boolean {
        return getSelfUid() == uid
    }

    override suspend fun requestMicOperate(
        operate: MicOperate,
        index: MicIndex,
        uid: Long
    ): Resource<ApiResponse<Any?>> {
        val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
        if (roomIdRlt is Resource.Failure) return roomIdRlt
        // The room id is checked first, so with no room the session failure is returned before
        // RoomMicIndexUnSupportError.
        if (index == MicIndex.MIC_OFF) {
            return Resource.Failure(RoomMicIndexUnSupportError())
        }
        val roomId = (roomIdRlt as Resource.Success<Long>).data
        val res = getRoomSocketService().requestMic(
            MicOperateReq(
                roomId,
                operate.op,
                index.index,
                uid
            )
        )
        Logger.result("tag_room_seat", "seatOperate, op:${operate.op}, index:${index.index}, uid:$uid", res)
        // Every result, success or failure, goes to the listeners as a JaldeVikOpResult and is
        // then returned unchanged.
        val opResult = JaldeVikOpResult(operate, index, uid, res)
        getListeners().forEach {
            it.onMicResult(opResult)
        }
        return res
    }

    /**
     * Indexes with no entry give JaldeVikInfo.empty() instead of null.
     */
    override fun getJaldeVik(micIndex: MicIndex): JaldeVikInfo =
        jaldeVikInfos[micIndex.index] ?: JaldeVikInfo.empty()

    private fun selfJaldeVikOff() {
        Logger.info("tag_room_seat", "selfJaldeVikOff, roomId:${getRoomId()}")
        // In non-release builds this debug preference skips the whole step-down, so the role, mic,
        // lock and apply status stay as they were.
        if (!BuildEnv.isRelease() && DebugPrefs.isMicStatusSameAsOwner) {
            return
        }
        ctx.mediaService.setClientRole(RtcRole.AUDIENCE)
        ctx.roomSdkService.deviceController.setMicOn(false)
        // Lifts the mute lock that handleMicSeatsInfo sets while the user's seat is muted.
        ctx.roomSdkService.deviceController.setMicLocked(false)
        notifySelfJaldeVikChanged(null)
        updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
    }

    /**
     * Makes the user a broadcaster with the mic on, tells listeners, and marks the application as
     * OnMic. The lock is set right after by handleMicSeatsInfo from the seat's status.
     */
    private fun selfJaldeVikOn(seat: JaldeVikInfo) {
        Logger.info("tag_room_seat", "selfJaldeVikOn, roomId:${getRoomId()}, selfJaldeVikInfo:$seat")
        ctx.mediaService.setClientRole(RtcRole.BROADCASTER)
        ctx.roomSdkService.deviceController.setMicOn(true)
        notifySelfJaldeVikChanged(seat)
        updateApplyOnMicStatus(ApplyOnMicStatus.OnMic)
    }

    private fun getRoomIdOf(): Long? {
        return ctx.roomSdkService.roomSession.getCurrentRoomId()
    }

    private fun getRoomId(): Long? = getRoomIdOf()

    /**
     * A repeat of the current status is ignored, and so is any change while the on-mic mode is
     * Open. Listeners therefore hear only real transitions.
     */
    internal fun updateApplyOnMicStatus(applyOnMicStatus: ApplyOnMicStatus) {
        if (this.applyOnMicStatus == applyOnMicStatus) return
        if (getRoomSdkService().roomInfoApi.getOnMicMode() == RoomOnMicMode.Open) return
        this.applyOnMicStatus = applyOnMicStatus
        getListeners().forEach { it.onApplyOnMicStatusChanged(applyOnMicStatus) }
    }

    private fun setSelfJaldeVikInfo(seatInfo: JaldeVikInfo?) {
        selfJaldeVikInfo = seatInfo
    }

    private fun setJaldeVikInfos(infos: MutableMap<Int, JaldeVikInfo>) {
        jaldeVikInfos = infos
    }

    private fun setUidSeatInfos(infos: MutableMap<Long, JaldeVikInfo>) {
        uidSeatInfos = infos
    }

    private fun setMicVersion(version: Long) {
        micVersion = version
    }

    override fun handleMicSeatsInfo(
        roomId: Long,
        micSeatsInfo: MicSeatsInfo,
        micUserInfo: Map<Long, RoomUserInfo>?,
        reqDecorInfo: Boolean,
        updateMicMode: Boolean
    ) {
        // All work runs in one launched coroutine, so the call returns at once and the maps change
        // later. Snapshots for another room, or arriving with no current room, are dropped.
        launch {
            val currentRoomId = getRoomId()
            if (currentRoomId == null || roomId != currentRoomId) {
                Logger.error(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localRoomId:$currentRoomId, serverRoomId:$roomId, room id not match"
                )
                return@launch
            }
            val mVersion = micSeatsInfo.micVersion
            // A snapshot is applied only if its version is newer. With a local version of 5,
            // versions 4 and 5 are ignored and 6 is applied (a forced refresh then replays the held
            // seats, see updateMicSettings).
            if (mVersion <= micVersion) {
                Logger.error(
                    "tag_room_seat",
                    "handleMicSeatsInfo, localVersion:$micVersion, serverVersion:$mVersion, version less"
                )
                return@launch
            }
            // Profile data sent with the snapshot is stored before any fetch or seat update.
            updateUserInfos(micUserInfo)

            if (reqDecorInfo) {
                // Uid 0 is removed because it marks an unoccupied seat in this set.
                val uids = buildSet {
                    micSeatsInfo.micInfo.mapTo(this) { it.value.micUid }
                    remove(0L)
                }
                // Profile and decor fetches run in parallel and are only made when at least one
                // user is seated. Both finish before seats are published, so listeners see fresh
                // profiles.
                if (uids.isNotEmpty()) {
                    val batchUserInfoDef = async { batchUserInfoDef(uids) }
                    val batchDecorInfoDef = async { batchDecorInfoDef(uids) }
                    batchUserInfoDef.await()
                    batchDecorInfoDef.await()
                }
            }

            // The super mic lock state is published on every accepted snapshot, before the seats;
            // with no super seat in the snapshot it is (false, false).
            val hasSuperMic = micSeatsInfo.micInfo.containsKey(MicIndex.SUPER_MIC.index)
            val isSuperMicOpen = micSeatsInfo.micInfo[MicIndex.SUPER_MIC.index]?.isMicDeluxeOpen ?: false
            notifySuperMicSwitchChanged(hasSuperMic, isSuperMicOpen)

            if (updateMicMode) {
                val modeInfoMap = micSeatsInfo.micModeInfo
                // Mode and layout fall back to normal and the 8-seat layout when their keys are
                // missing. Ludo game info is set from the mode entry in a Ludo room and cleared
                // otherwise.
                val modeType =
                    modeInfoMap[MicModeKey.MODE.key]?.micMode?.let { RoomMicMode.fromMicMode(it) }
                        ?: RoomMicMode.ROOM_MIC_NORMAL
                val layoutType =
                    modeInfoMap[MicModeKey.LAYOUT.key]?.micMode?.let { RoomMicMode.findByType(it) }
                        ?: RoomMicMode.ROOM_MIC_8_LAYOUT
                if (modeType == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                    LudoModule.setGameInfo(micSeatsInfo.micModeInfo[MicModeKey.MODE.key]?.ludoGameInfo)
                } else {
                    LudoModule.setGameInfo(null)
                }
                // onMicModeChanged runs when anything differs, including only the map, but it
                // notifies listeners only when mode or layout change.
                if (modeType != micMode || layoutType != micLayout || modeInfoMap != micModeInfos) {
                    onMicModeChanged(
                        modeType,
                        layoutType,
                        micSeatsInfo.micModeInfo
                    )
                }
            }

            // Recorded once the snapshot is accepted and before the seats are rebuilt.
            setMicVersion(mVersion)

            val selfUid = getSelfUid()

            // A copy of the map whose values are the snapshot's own seat objects; their micIndex
            // is overwritten below.
            val newSeatMap = micSeatsInfo.micInfo.toMutableMap()
            val owner = getMemberService().getRoomOwnerId()
            val replaceOwner = micSeatsInfo.roomOwnerInOwnerMic
            // roomOwnerInOwnerMic is a nullable flag. True seats the owner unless the owner seat
            // is shown forbidden and the local user is not the owner (or no owner is known); false
            // leaves it empty; null keeps the held owner seat. With true, owner 100, self 200 and
            // forbidden status, the seat is empty.
            val ownerSeat = when (replaceOwner) {
                true -> {
                    val ownerShowInfo =
                        micSeatsInfo.jaldeVikExtendInfo?.roomOwnerJaldeVikShowInfo
                    if (ownerShowInfo != null && ownerShowInfo.jaldeVikShowStatus == JaldeVikShowStatus.MIC_SEAT_FORBIDDEN.status && (owner == null || owner != selfUid)) {
                        JaldeVikInfo.empty()
                    } else {
                        if (owner != null) {
                            JaldeVikInfo.byUid(owner) ?: JaldeVikInfo.empty()
                        } else {
                            JaldeVikInfo.empty()
                        }
                    }
                }

                false -> JaldeVikInfo.empty()

                else -> {
                    jaldeVikInfos[MicIndex.OWNER.index]
                        ?: JaldeVikInfo.empty()
                }
            }
            newSeatMap[MicIndex.OWNER.index] = ownerSeat

            val currentSeatMap = newSeatMap
            val currentUidSeatMap = hashMapOf<Long, JaldeVikInfo>()
            var selfJaldeVik: JaldeVikInfo? = null
            var micTotalCount = 0L
            val uids = hashSetOf<Long>()

            // Show statuses per seat; an empty map when the snapshot has no extension info.
            val seat2ShowInfoMap = micSeatsInfo.jaldeVikExtendInfo?.jaldeVik2ShowInfoMap ?: linkedMapOf()
            // Finds the local user's seat, stamps each seat's index from its key, and counts and
            // indexes occupied seats. If the local uid sat in two seats, the one visited last
            // would win.
            currentSeatMap.forEach { (index, seat) ->
                if (selfUid == seat.micUid) {
                    selfJaldeVik = seat
                }

                seat.micIndex = index
                if (!seat.isSeatEmpty()) {
                    micTotalCount ++
                    currentUidSeatMap[seat.micUid] = seat
                    uids.add(seat.micUid)
                }
            }

            // Forbidden seats are shown as forbidden unless the local user sits there
            seat2ShowInfoMap.forEach { (key, showInfo) ->
                val seat = currentSeatMap[key.toInt()]
                if (showInfo.jaldeVikShowStatus == JaldeVikShowStatus.MIC_SEAT_FORBIDDEN.status
                    && (seat == null || seat.micUid != selfUid)) {
                    // The replacement keeps the seated uid, or 0 when no seat exists at that key,
                    // and goes only into currentSeatMap. currentUidSeatMap and uids were built
                    // above from the original seat objects.
                    currentSeatMap[key.toInt()] =
                        JaldeVikInfo.create(seat?.micUid ?: 0L, key.toInt())
                }
            }

            // This compares the previous self seat with the new one, so it must run before
            // setSelfJaldeVikInfo. Media role changes only on a real on/off transition, not when
            // moving between seats.
            if (selfJaldeVikInfo == null) {
                selfJaldeVik?.let {
                    selfJaldeVikOn(it)
                }
            } else if (selfJaldeVik == null) {
                selfJaldeVikOff()
            }

            // Every seated uid is handed to the media service, including users on seats shown as
            // forbidden.
            ctx.mediaService.updateGhostMicUids(uids)

            setSelfJaldeVikInfo(selfJaldeVik)

            // Both maps are swapped whole rather than edited in place.
            setJaldeVikInfos(currentSeatMap)
            setUidSeatInfos(currentUidSeatMap)
            // While seated, the mute lock follows the seat's MUTE status on every snapshot; with
            // no seat held, the lock is left as it is.
            val seatInfo = selfJaldeVikInfo
            if (seatInfo != null) {
                val isMicMute = seatInfo.micStatus == JaldeVikStatus.MUTE.status
                ctx.roomSdkService.deviceController.setMicLocked(isMicMute)
            }
            // Seats are published first. Then every seat missing from the speaking map is reported
            // as not speaking.
            notifyMicSeatsChanged()
            correctJaldeVikSpeaking()
            // The seated-user count is reported only when the local user is the room owner.
            if (ctx.roomSdkService.memberController.isOwner(getSelfUid())) {
                RoomDurationReporter.updateMicUserCount(micTotalCount)
            }
        }
    }

    /**
     * With seats 1, 2 and 3 held and only seat 2 speaking, listeners get speaking=false for seats
     * 1 and 3. Seats that hold no user are included.
     */
    private fun correctJaldeVikSpeaking() {
        val correctSeats = jaldeVikInfos.filterNot {
            micSpeakingMap.containsKey(it.value.micIndex)
        }.map {
            MemberSpeaking(it.value.micIndex, it.value.micUid, false)
        }
        getListeners().forEach { it.onMicSeatsChanged(correctSeats) }
    }

    /**
     * The map is always stored. Room type and listeners change only when mode or layout differ: a
     * layout change with the same mode keeps the room type and still fires onMicModeChanged.
     */
    override fun onMicModeChanged(
        mode: RoomMicMode,
        layout: RoomMicMode,
        map: Map<String, RoomMicModeInfo>?
    ) {
        micModeInfos = map
        if (mode != micMode || layout != micLayout) {
            micMode = mode
            micLayout = layout
            val newRoomType = RoomType.getRoomTypeBy(mode)
            if (roomType != newRoomType) {
                roomType = newRoomType
                notifyRoomTypeChanged(newRoomType)
            }
            notifyMicModeChanged(mode, layout)
        }
    }

    private fun notifyMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {
        getListeners().forEach { it.onMicModeChanged(mode, layout) }
    }

    private fun notifyRoomTypeChanged(type: RoomType) {
        getListeners().forEach { it.onRoomTypeChanged(type) }
    }

    private fun notifySuperMicSwitchChanged(hasSuperMic: Boolean, isSuperMicOpen: Boolean) {
        getListeners().forEach { it.onMicLockStateChanged(hasSuperMic, isSuperMicOpen) }
    }

    /**
     * True only for a seated user whose seat status is MUTE; onUsersSpeaking uses it to drop the
     * local user's muted seat.
     */
    override fun isUserOnMic(uid: Long): Boolean {
        val seatInfo = uidSeatInfos[uid]
        return seatInfo != null && seatInfo.micStatus == JaldeVikStatus.MUTE.status
    }

    /**
     * True for any held seat, whatever its status.
     */
    override fun isOnMic(uid: Long): Boolean {
        return uidSeatInfos[uid] != null
    }

    override suspend fun updateMicSettings(
        reqDecorInfo: Boolean,
        forceRefresh: Boolean
    ): Resource<Any> {
        // Fetches when forced, or when fewer than 8 seats are held, as after resetState empties
        // the map. Otherwise it replays the held mode, lock, seats and speaking state with no
        // network call.
        if (forceRefresh || jaldeVikInfos.size < 8) {
            val roomIdRlt = ctx.roomSdkService.roomSession.getRoomIdFlow()
            if (roomIdRlt is Resource.Failure) {
                return roomIdRlt
            }
            val roomId = (roomIdRlt as Resource.Success<Long>).data
            val result = getRoomSocketService()
                .getMicRequest(
                    GetMicSeatsReq(
                        roomId
                    )
                )
            when (result) {
                is Resource.Success -> {
                    // A success with null data is returned as a failure.
                    val micSeatsInfoRes = result.data.data ?: return Resource.Failure(CommonDataNullError())
                    // A snapshot no newer than the held seats is skipped there: the held seats go to the
                    // listeners instead (a seat template made after that snapshot has no seats yet).
                    val held = micSeatsInfoRes.micSeatsInfo.micVersion <= micVersion
                    handleMicSeatsInfo(
                        roomId,
                        micSeatsInfoRes.micSeatsInfo,
                        micSeatsInfoRes.micUserInfo,
                        reqDecorInfo
                    )
                    if (held) notifyMicSeatsChanged()
                }

                is Resource.Failure -> {}
            }
            // Logged for both outcomes; the raw socket result is returned whether it succeeded or
            // failed.
            Logger.result("tag_room_seat", "getMicSeatsInfo, roomId:$roomId", result)
            return result
        }
        // The replay runs on the presenter's context in this order: mode, super mic lock, seats,
        // then the held speaking seats.
        withContext(this.coroutineContext) {
            notifyMicModeChanged(micMode, micLayout)
            val hasSuperMic = jaldeVikInfos.containsKey(MicIndex.SUPER_MIC.index)
            val isSuperMicOpen =
                jaldeVikInfos[MicIndex.SUPER_MIC.index]?.isMicDeluxeOpen ?: false
            notifySuperMicSwitchChanged(hasSuperMic, isSuperMicOpen)
            notifyMicSeatsChanged()
            recoverJaldeVikSpeaking()
        }
        return Resource.Success(Any())
    }

    /**
     * Listeners get a copy made on the presenter's context, so a later swap of jaldeVikInfos does
     * not change what they hold.
     */
    private suspend fun notifyMicSeatsChanged() {
        withContext(this@WPSeatController.coroutineContext) {
            val seats = jaldeVikInfos.toMap()
            getListeners().forEach { it.onMicSeatsInfoChanged(seats) }
        }
    }

    /**
     * Reports every held speaking seat as speaking again; nothing is sent when none are held.
     */
    private fun recoverJaldeVikSpeaking() {
        launch {
            val seatSpeaking = micSpeakingMap.map { (k, v) -> MemberSpeaking(k, v, true) }
            if (seatSpeaking.isNotEmpty()) {
                getListeners().forEach { it.onMicSeatsChanged(seatSpeaking) }
            }
        }
    }

    /**
     * Diffs by seat index: new indexes go out as speaking and dropped indexes as not speaking.
     * Indexes in both send nothing, even if their uid changed, and the map is then replaced by
     * seats. Held {1→100, 2→200} and new {2→200, 4→400} emit (4,400,true) and (1,100,false).
     */
    private fun updateMicSpeaking(seats: Map<Int, Long>) {
        val updateSeatsSpeaking = mutableListOf<MemberSpeaking>()
        seats.forEach { (k, v) ->
            if (micSpeakingMap.containsKey(k)) {
                micSpeakingMap.remove(k)
            } else {
                updateSeatsSpeaking.add(MemberSpeaking(k, v, true))
            }
        }

        micSpeakingMap.forEach { (k, v) ->
            updateSeatsSpeaking.add(MemberSpeaking(k, v, false))
        }

        micSpeakingMap.clear()

        micSpeakingMap.putAll(seats)

        if (updateSeatsSpeaking.isNotEmpty()) {
            getListeners().forEach { it.onMicSeatsChanged(updateSeatsSpeaking) }
        }
    }

    private fun updateUserInfos(userInfo: Map<Long, RoomUserInfo>?) {
        // Null or empty maps are skipped. Per uid, the user info goes to the member controller and
        // the config info to ProfileModule, each only when present.
        if (userInfo.isNullOrEmpty()) return
        userInfo.forEach {
            val userInfoOf = it.value.userInfo
            if (userInfoOf != null) {
                getMemberService().onUserInfoUpdated(userInfoOf)
            }
            val chatBubbleValue = it.value.configInfo
            if (chatBubbleValue != null) {
                ProfileModule.updateExtraInfo(it.key, chatBubbleValue)
            }
        }
    }

    /**
     * Listeners hear the self seat cleared before the reset. clearMicSeats only launches, so its
     * not-speaking reports may run after resetState, which leaves micSpeakingMap for it.
     */
    override fun onRoomLeft(flowStateInfo: FlowStateInfo) {
        ctx.mediaService.removeUserListener(this)
        if (selfJaldeVikInfo != null) {
            notifySelfJaldeVikChanged(null)
            updateApplyOnMicStatus(ApplyOnMicStatus.NotApplied)
        }
        clearMicSeats()
        resetState()
        // Drops the four socket notifications that onRoomJoined subscribed.
        val socketClient = App.instance.networkService
        socketClient.unsubscribe(micSeatsPushNotify)
        socketClient.unsubscribe(jaldeVikListenNotify)
        socketClient.unsubscribe(jaldeVikInviteNotify)
        socketClient.unsubscribe(upMicRequestQueueChangedNotify)
        getRoomSdkService().deviceController.removeListener(this)
    }

    /**
     * Subscribes the four socket notifications plus the media and device listeners; seats are not
     * fetched here.
     */
    override fun onRoomJoined(flowStateInfo: FlowStateInfo) {
        ctx.mediaService.addUserListener(this)
        val socketClient = App.instance.networkService
        socketClient.subscribe(micSeatsPushNotify)
        socketClient.subscribe(jaldeVikListenNotify)
        socketClient.subscribe(jaldeVikInviteNotify)
        socketClient.subscribe(upMicRequestQueueChangedNotify)
        getRoomSdkService().deviceController.addListener(this)
    }

    /**
     * Reports every held speaking seat as not speaking, then empties the map inside the same
     * coroutine.
     */
    override fun clearMicSeats() {
        launch {
            val seatSpeaking = micSpeakingMap.map { (k, v) -> MemberSpeaking(k, v, false) }
            getListeners().forEach { it.onMicSeatsChanged(seatSpeaking) }
            micSpeakingMap.clear()
        }
    }

    override fun onUsersSpeaking(uidSet: Set<Long>) {
        launch {
            // Keeps seated uids, drops the local user while their seat is muted, and maps each
            // user to seat index → uid. {100 self muted on 1, 200 on 3, 300 unseated} gives
            // {3→200}.
            val result = uidSet.asSequence()
                .filter { isOnMic(it) }
                .filter { !(isSelfUidMatch(it) && isUserOnMic(it)) }
                .map { getJaldeVikByUid(it) }
                .filter { it != null }
                .associate { it!!.micIndex to it.micUid }
            updateMicSpeaking(result)
        }
    }

    /**
     * Runs on the main dispatcher. A dialog appears only for a pending application in an Invite
     * on-mic room; the caller gets true to go on or false to stay.
     */
    override suspend fun confirmCancelApplyOnMic(fm: FragmentManager): Boolean = withContext(Dispatcher.main) {
        suspendCancellableCoroutine { cont ->
            if (applyOnMicStatus == ApplyOnMicStatus.Applied
                && getRoomSdkService().roomInfoApi.getOnMicMode() == RoomOnMicMode.Invite
            ) {
                // Starts true, so a dismiss without either button lets the caller go on.
                var confirmed = true
                CommonDialog.Builder()
                    .setMessage(ResourceHelper.getString(R.string.room_has_apply_on_mic_exit_room_tip))
                    .setPositiveClickListener {
                        confirmed = true
                        // Confirming also withdraws the application through refreshMicSeats,
                        // launched on the presenter's scope.
                        this@WPSeatController.launch { refreshMicSeats() }
                    }
                    .setNegativeClickListener { confirmed = false }
                    .setOnDismissListener {
                        // The caller resumes only on dismiss, with whatever confirmed holds at
                        // that moment.
                        if (cont.isActive) {
                            cont.resume(confirmed)
                        }
                    }
                    .setShowNegative(true)
                    .build()
                    .show(fm)
            } else if (cont.isActive) {
                // Without a pending Invite-mode application there is nothing to confirm.
                cont.resume(true)
            }
        }
    }

    /** Asks before the room page closes while a seat application is pending (as confirmCancelApplyOnMic). */
    override suspend fun showMicDialog(p0: FragmentManager): Boolean = confirmCancelApplyOnMic(p0)

    /**
     * Seat invitations in the current room where the local user is the inviter or one of the
     * invited uids.
     */
    private val jaldeVikInviteNotify =
        object : UriSubscriber<JaldeVikInviteNotify>() {
            override val uri: String = "USER_MIC_INVITED_NOTIFY"

            override fun filter(data: JaldeVikInviteNotify?): Boolean {
                if (data == null) return false
                if (data.roomId == getRoomId()) {
                    return getSelfUid() == data.inviter || data.invitedUids
                        .contains(getSelfUid())
                }
                return false
            }

            // INVITE with upMicRightNow asks through a dialog; otherwise listeners get the invited
            // seat index. GAME_INVITE goes on only for a Ludo room whose mode info resolves, and
            // other types are ignored.
            override fun onReceive(data: JaldeVikInviteNotify) {
                when (data.notifyType) {
                    SeatInviteNotifyType.INVITE.type -> {
                        if (data.upMicRightNow) {
                            showInviteUpMicRightNowDialog(data)
                        } else {
                            getListeners().forEach { it.onMicIndexChanged(MicIndex.findByIndex(data.micIndex)) }
                        }
                    }

                    SeatInviteNotifyType.GAME_INVITE.type -> {
                        if (RoomMicMode.fromMicMode(data.roomMicMode) == RoomMicMode.ROOM_MIC_LUDO_ROOM) {
                            val modeInfo =
                                data.micModeInfo?.let { RoomMicModeInfoUtils.getModeInfo(it) }
                            if (modeInfo != null) {
                                onReceiveLudoInvite(data, modeInfo.ludoGameInfo)
                            }
                        }
                    }
                }
            }
        }

    private fun getSelfUid() = ProfileModule.getUid()

    /**
     * Changes to the seat-application queue of the current room, passed to listeners as they are.
     */
    private val upMicRequestQueueChangedNotify =
        object : UriSubscriber<UpMicRequestQueueChangedNotify>() {
            override val uri: String = "URI_USER_UP_MIC_REQUEST_NOTIFY"

            override fun filter(data: UpMicRequestQueueChangedNotify?): Boolean {
                if (data == null) return false
                return data.roomId == getRoomId()
            }

            override fun onReceive(data: UpMicRequestQueueChangedNotify) {
                getListeners().forEach { it.onMicNotify(data) }
            }
        }

    /**
     * Accepts the invitation for the local user on the given seat; the outcome reaches listeners
     * through requestMicOperate.
     */
    internal fun inviteUpMicRightNow(micIndex: Int) {
        launch {
            requestMicOperate(
                MicOperate.MIC_ACCEPT_INVITE,
                MicIndex.findByIndex(micIndex),
                ProfileModule.getUid()
            )
        }
    }

    internal fun joinLudoGameMatching(micIndex: Int) {
        launch {
            // Fully qualified so it calls the package-level function of the same name instead of
            // this member.
            com.lanlatix.alrivio.room.sdk.controller.impl.joinLudoGameMatching(micIndex)
        }
    }

    /**
     * Shown on the main dispatcher over the top activity; when that is not an AppCompatActivity,
     * no dialog appears.
     */
    private fun showInviteUpMicRightNowDialog(data: JaldeVikInviteNotify) {
        launch(Dispatcher.main) {
            val activity = AppUtil.topActivity() as? AppCompatActivity ?: return@launch
            val fragmentManager = activity.supportFragmentManager
            val dialog =
                fragmentManager.findFragmentByTag("JaldeVikInviteDialog") as? CommonDialog
            // An earlier dialog with the same tag is dismissed first, so only the newest invite
            // stays on screen.
            dialog?.dismissAllowingStateLoss()
            CommonDialog.Builder()
                .setMessage(ResourceHelper.getString(R.string.room_up_mic_right_now_msg))
                .setPositive(ResourceHelper.getString(R.string.room_up_mic_right))
                .setPositiveClickListener(ShowInviteUpMicRightNowDialogFirst(activity, this@WPSeatController, data))
                .setDismissOnPositive(true)
                .setOnDismissListener { }
                .build().show(fragmentManager, "JaldeVikInviteDialog")
        }
    }

    private fun onReceiveLudoInvite(
        data: JaldeVikInviteNotify,
        ludoGameInfo: LudoGameInfo?
    ) {
        // Calls the package-level function through its askLudoInvite alias, since an unqualified
        // call would resolve to this member; a null game info sends nothing.
        launch {
            if (ludoGameInfo != null) {
                // Asked first: the invite dialog's yes joins the matching on the invited seat (or opens the room there).
                askLudoInvite(data, ludoGameInfo)
            }
        }
    }

    /**
     * Public, so code outside this class can also announce a self seat change, with null meaning
     * no seat.
     */
    fun notifySelfJaldeVikChanged(seatInfo: JaldeVikInfo?) {
        getListeners().forEach { it.onJaldeVikInfoChanged(seatInfo) }
    }

    private val micSeatsPushNotify = MicSeatsPushNotify()

    private inner class MicSeatsPushNotify : UriSubscriber<MicSeatsNotify>() {
        override val uri: String = "MIC_PUSH"

        // Accepts any non-null push; the room and version checks happen in handleMicSeatsInfo.
        override fun filter(data: MicSeatsNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: MicSeatsNotify) {
            handleMicSeatsInfo(data.roomId, data.micSeatsInfo, data.micUserInfo, false)
        }
    }

    /**
     * Removal notices for the local user in the current room; the kick reason is mapped through
     * MicKickReason.of.
     */
    private val jaldeVikListenNotify =
        object : UriSubscriber<JaldeVikListenNotify>() {
            override val uri: String = "MICUSER_KICK_NOTIFY"

            override fun filter(data: JaldeVikListenNotify?): Boolean {
                if (data == null) return false
                return data.roomId == getRoomId()
                        && data.uid == getSelfUid()
            }

            override fun onReceive(data: JaldeVikListenNotify) {
                getListeners().forEach { it.onMicKicked(MicKickReason.of(data.kickReason)) }
            }
        }
}
