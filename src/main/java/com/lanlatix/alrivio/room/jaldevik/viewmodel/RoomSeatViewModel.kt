/*
 * Exposes the seat and mic-mode state of a room to the UI as LiveData and observable values, and
 * runs each request in a coroutine on the view model's scope. Seat actions such as reject, agree,
 * apply and cancel go through the seat controller, and their Resource result arrives in a one-off
 * ResultLiveData. Mode and layout changes first read the current mode pair from RoomModule and the
 * active game type from GameModule. They then report either a refusal code, a confirmation-dialog
 * request or the result of the switch. loadMicTemplate uses the same mode pair, together with the
 * PK state, to pick which seat template to publish.
 */
package com.lanlatix.alrivio.room.jaldevik.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import expire.ExpireTimeInfo
import app.toast2.Toaster
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.pk.PKModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.room.data.SwitchRoomModeParams
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.BaseSeatsTemplateViewModel
import com.lanlatix.alrivio.room.sdk.service.roomService
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class RoomSeatViewModel : BaseSeatsTemplateViewModel() {

    /**
     * Refusal codes sent as the Int half of micModeResult. A successful switch reports 0, and a
     * failed request reports 1.
     */
    companion object {
        const val CHANGE_TO_VIDEO_MODE_FAIL_FOR_LOW_LEVEL = 1
        const val CHANGE_TO_VIDEO_MODE_FAIL_FOR_HIGH_LEVEL = 2
        const val CHANGE_TO_VIDEO_MODE_FAIL_FOR_TEAM_PK = 3
        const val CHANGE_TO_VIDEO_MODE_FAIL_FOR_GIFTER_BATTLE = 4
        const val CHANGE_TO_GAME_MODE_FAIL_FOR_TEAM_PK = 5
    }
    // room 房麦模式切换结果
    val micModeResult = ObservableDataImpl<Pair<RoomMicMode, Int>>()
    /**
     * Filled by loadWeddingMicModeAllowConfig with the owner's role map for the wedding mic-mode
     * config key.
     */
    val micModeAllowConfig = ObservableDataImpl<Resource<Map<Int, List<String>>?>>()
    // room 房麦布局切换结果
    val micLayoutResult = ObservableDataImpl<Pair<RoomMicMode, Boolean>>()
    // room 房麦模板变化
    val micSeatsTemplate = MutableLiveData<MicSeatsTemplate>()

    /**
     * Stops a second fetch while one is still running. It is only read and written inside
     * coroutines on scope.
     */
    private var loadingOnMicApplications = false // 麦位申请列表
    val onMicApplications = MutableLiveData<List<UserInfo>>()

    val micMode = MutableLiveData<RoomMicMode>()

    /**
     * Holds the pending switch parameters while the user has to confirm leaving the lucky-game
     * room. It is reset to null just before a switch is actually requested.
     */
    val videoRoomSwitchDialog = ObservableDataImpl<SwitchRoomModeParams?>(null)
    val ludoSwitchDialog = ObservableDataImpl<SwitchRoomModeParams?>(null)
    /**
     * 获取房麦布局
     */
    val currentMicModePair: Pair<RoomMicMode, RoomMicMode>?
        get() = RoomModule.getMicModePair()

    /**
     * The guest seat a member is invited to: the lowest-numbered empty, unlocked one (the owner's
     * and the super mic seat are not offered), or null when every seat is taken or locked.
     */
    fun getEmptyMicIndex(): MicIndex? = micSeatsInfo.value?.values
        ?.filter { it.isSeatEmpty() && !it.isLock() }
        ?.map { MicIndex.findByIndex(it.micIndex) }
        ?.filter { it != MicIndex.MIC_OFF && it != MicIndex.OWNER && it != MicIndex.SUPER_MIC && it != MicIndex.ASSIGN_BY_REMOTE }
        ?.minByOrNull { it.index }

    /**
     * Publishes the list only on Success. Any other result leaves the previous list in place.
     */
    fun loadOnMicApplicationList() {
        scope.launch {
            if (loadingOnMicApplications) return@launch
            loadingOnMicApplications = true
            when (val res = seatController.fetchMicUsers()) {
                is Resource.Success -> {
                    onMicApplications.emitDefault(res.data)
                }
                else -> {}
            }
            loadingOnMicApplications = false
        }
    }

    /**
     * Asks the server for the owner's role map only when the wedding tag is not currently valid.
     * If the owner uid is null, nothing is emitted.
     */
    fun loadWeddingMicModeAllowConfig() {
        scope.launch {
           if (!isWeddingMicModeAllowed()) {
               val ownerUid = RoomModule.getOwnerUid()
               ownerUid?.apply {
                   micModeAllowConfig.emitDefault(
                       roomService().roomInfoApi.fetchUserRoleMap(
                           this,
                           GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value
                       )
                   )
               }
           }
        }
    }

    /**
     * Reads the first room tag under the wedding config key. If that tag mentions expireTime, it
     * parses the tag as JSON and compares the result with the current time. For example, an
     * expireTime one hour in the past returns false, and a tag without expireTime also returns
     * false.
     */
    fun isWeddingMicModeAllowed(): Boolean {
        val expireTimeStr = roomService().roomInfoApi.getRoomTags(
            GlobalConfigType.GLOBAL_ROOM_WEDDING_MIC_MODE_ALLOW_CONFIG.value
        )?.get(0)
        return if (expireTimeStr != null && expireTimeStr.contains("expireTime")) {
            val expireTimeInfo = getGson().fromJson(expireTimeStr, ExpireTimeInfo::class.java)
            expireTimeInfo.expireTime > System.currentTimeMillis()
        } else {
            false
        }
    }

    /**
     * Only publishes the mode to observers and sends no request. changeRoomMicMode does not read
     * this value.
     */
    fun setMicMode(micMode: RoomMicMode) {
        this.micMode.emitDefault(micMode)
    }

    /**
     * 拒绝上麦申请
     * @param opUid 操作的用户uid
     */
    fun rejectOnMicApply(opUid: Long): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Forwards the controller's kickFromMic result unchanged.
            val result = seatController.kickFromMic(opUid)
            liveData.emitDefault(result)
        }
        return liveData
    }

    /**
     * 同意上麦申请
     * @param opUid 操作的用户uid
     */
    fun agreeOnMicApply(opUid: Long): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Forwards the controller's inviteToMic result unchanged.
            val result = seatController.inviteToMic(opUid)
            liveData.emitDefault(result)
        }
        return liveData
    }

    /**
     * 用户主动申请上麦
     */
    fun applyOnMic(): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Delivers whatever Resource leaveMic returns.
            val result = seatController.leaveMic()
            liveData.emitDefault(result)
        }
        return liveData
    }

    /**
     * 取消麦位申请
     */
    fun cancelOnMicApply(): LiveData<Resource<Any?>> {
        val liveData = ResultLiveData<Resource<Any?>>()
        scope.launch {
            // Delivers whatever Resource refreshMicSeats returns.
            val result = seatController.refreshMicSeats()
            liveData.emitDefault(result)
        }
        return liveData
    }
    /**
     * 切换麦位布局
     */
    fun changeRoomMicLayout(micLayout: RoomMicMode) {
        scope.launch {
            // The second element of the pair is the current layout, so choosing the same layout
            // does nothing and emits nothing.
            if (micLayout != currentMicModePair?.second) {
                // While any game type is active, the layout change is reported as failed without
                // sending a request.
                if (GameModule.getGameType() != null) {
                    micLayoutResult.emitDefault(Pair(micLayout, false))
                    return@launch
                }
                val result = setRoomMicLayoutInner(micLayout)
                micLayoutResult.emitDefault(Pair(micLayout, result is Resource.Success))
            }
        }
    }

    /**
     * 切换房麦模式
     */
    fun changeRoomMicMode(micMode: RoomMicMode, ownerLevel: Int? = null, gameType: Int? = null, isSkipDialog: Boolean = false) {
        // The checks run in a fixed order, and the first one that matches ends the call. A
        // repeated mode is ignored, then the wedding tag is checked, then Team PK, then Gifter
        // Battle, then the owner level, then the dialog rules. Only after all of these is the
        // switch itself requested.
        scope.launch {
            // 游戏类型为空的时候不允许切换
            if (micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && gameType == null) return@launch
            val currentMicModePair = currentMicModePair
            val originalMode = currentMicModePair?.first
            // 如果是同一模式，不需要切换
            if (micMode == originalMode) {
                // A lucky-game room can be chosen again, but only when a game type is given and it
                // differs from the one already running.
                if (micMode != RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) return@launch
                val luckyGameInfo = roomService().luckyGame.getLuckyGameInfo()
                if (luckyGameInfo != null && gameType != null && luckyGameInfo.luckyGameType == gameType) return@launch
            }
            // A valid wedding tag blocks changing to game mode and shows a toast instead of
            // emitting a result.
            if (micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && isWeddingMicModeAllowed()) {
                Toaster.toastResource(R.string.room_type_change_to_game_fail_in_wedding)
                return@launch
            }
            val currentGameType = GameModule.getGameType()
            val isTeamPkMode = currentGameType == GameType.TEAM_PK
            val isGifterBattleMode = currentGameType == GameType.GIFTER_BATTLE
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM && isTeamPkMode) {
                micModeResult.emitDefault(Pair(micMode, CHANGE_TO_VIDEO_MODE_FAIL_FOR_TEAM_PK))
                return@launch
            }
            // This check does not look at the requested mode, so during Gifter Battle every change
            // is refused with code 4.
            if (isGifterBattleMode) {
                micModeResult.emitDefault(Pair(micMode, CHANGE_TO_VIDEO_MODE_FAIL_FOR_GIFTER_BATTLE))
                return@launch
            }
            if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM && ownerLevel != null) {
                // A support level of 1 maps to code 1 and a level of 2 maps to code 2. Any other
                // level lets the switch continue.
                val youtubeLevel = YoutubeModule.checkSupport(ownerLevel)
                if (youtubeLevel == 1) {
                    micModeResult.emitDefault(Pair(micMode, CHANGE_TO_VIDEO_MODE_FAIL_FOR_LOW_LEVEL))
                    return@launch
                } else if (youtubeLevel == 2) {
                    micModeResult.emitDefault(Pair(micMode, CHANGE_TO_VIDEO_MODE_FAIL_FOR_HIGH_LEVEL))
                    return@launch
                }
            }
            if (micMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && originalMode == RoomMicMode.ROOM_MIC_NORMAL && isTeamPkMode) {
                micModeResult.emitDefault(Pair(micMode, CHANGE_TO_GAME_MODE_FAIL_FOR_TEAM_PK))
            } else if (micMode == RoomMicMode.ROOM_MIC_VIDEO_ROOM && originalMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && !isSkipDialog) {
                videoRoomSwitchDialog.emitDefault(SwitchRoomModeParams(micMode, ownerLevel, gameType))
            } else if (micMode == RoomMicMode.ROOM_MIC_LUDO_ROOM && originalMode == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM && !isSkipDialog) {
                ludoSwitchDialog.emitDefault(SwitchRoomModeParams(micMode, ownerLevel, gameType))
            } else {
                // Both dialog signals are cleared so that a confirmation still showing is not
                // re-shown after the switch.
                videoRoomSwitchDialog.emitDefault(null)
                ludoSwitchDialog.emitDefault(null)
                val result = setRoomMicModeInner(micMode, gameType)
                if (result is Resource.Success) {
                    micModeResult.emitDefault(Pair(micMode, 0))
                } else {
                    micModeResult.emitDefault(Pair(micMode, 1))
                }
            }
        }
    }

    /**
     * 加载房麦的模板数据
     * @param roomId 房间号
     */
    fun loadMicTemplate(roomId: Long, isSwitchType: Boolean = true) {
        // isSwitchType is not read here, and roomId is used only for the Team PK lookup.
        scope.launch {
            val currentMicModePair = currentMicModePair
            // A missing mode pair is treated as the normal room with the 8-seat layout.
            val currentLayout = currentMicModePair?.first ?: RoomMicMode.ROOM_MIC_NORMAL
            if (currentLayout == RoomMicMode.ROOM_MIC_WEDDING_ROOM) {
                micSeatsTemplate.emitDefault(MicSeatsTemplate.WeddingRoom)
            } else {
                // Any Success result from the PK lookup, whatever data it carries, selects the
                // Team PK template.
                val galdeToInfoResult = PKModule.fetchGaldeToInfo(roomId)
                val showTeamPK = galdeToInfoResult is Resource.Success
                if (showTeamPK) {
                    micSeatsTemplate.emitDefault(MicSeatsTemplate.TeamPK)
                } else if (PKModule.isPkMatching()) {
                    micSeatsTemplate.emitDefault(MicSeatsTemplate.GifterBattle)
                }  else if (currentLayout == RoomMicMode.ROOM_MIC_VIDEO_ROOM) {
                    micSeatsTemplate.emitDefault(MicSeatsTemplate.VideoRoom)
                } else {
                    val layout = currentMicModePair?.second ?: RoomMicMode.ROOM_MIC_8_LAYOUT
                    // Layout is checked before game mode. For example, a lucky-game room using the
                    // 20-seat layout gets Columns5, not GameRoom.
                    if (layout == RoomMicMode.ROOM_MIC_15_LAYOUT || layout == RoomMicMode.ROOM_MIC_20_LAYOUT) {
                        micSeatsTemplate.emitDefault(MicSeatsTemplate.Columns5)
                    } else if (currentLayout == RoomMicMode.ROOM_MIC_LUCKY_GAME_ROOM) {
                        micSeatsTemplate.emitDefault(MicSeatsTemplate.GameRoom)
                    } else {
                        micSeatsTemplate.emitDefault(MicSeatsTemplate.Default)
                    }
                }
            }
        }
    }
}
