/*
 * Keeps the current room's play-center entrance list and drives the lucky-game rank settlement
 * prompt. Entrance lists are built from lucky-game types, server show configs and the user's decor
 * switches, stored here, and published to listeners as copies through dispatch. Rank settlement
 * data arrives two ways: as a pushed notification subscribed in init, or through a fetch in
 * getLastLuckyGameRankSettlementDialogIfNeed. Both go through handleLuckyGameRankSettlementNotify,
 * which saves the next settlement deadline per game channel in memory and as JSON in local
 * storage. loadLuckyGameRankSwitch sets the region switch, the rank config and luckyRankEndTime,
 * which the fetch path reads.
 */
package com.lanlatix.alrivio.room.playcenter.manager

import activity.api.ActivityTaskApi
import activity.task.GetActivityTaskInfoReq
import androidx.lifecycle.lifecycleScope
import app.weldadex.LuckGameRankBetConfig
import app.log.Logger
import app.redpacket2.GameShowConfig
import app.toast2.Toaster
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor
import com.lanlatix.alrivio.module.room.data.RoomPlayCenterData
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.module.room.playcenter.data.LuckyGameRankNotifyData
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyEntrance
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.webview.datasource.local.WebLocalService
import com.google.gson.reflect.TypeToken
import listener.PlayCenterListener
import app.AppHolder
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

class PlayCenterManager : BaseFrame<PlayCenterListener>(), PlayCenterManagerApi {

    companion object{
        private const val CONTEXT = "tag_room_play_center"
    }

    /**
     * getPlayCenterDataList returns the stored list only while this matches the requested room;
     * clear() resets it to null.
     */
    internal var playCenterRoomId: Long? = null
    var playCenterDataList: MutableList<RoomPlayCenterData> = mutableListOf()
    // map<gameChannel, nextLuckyGameRankSettlementTime deadline> | time:ms
    private val nextRankSettlementTimeMap = hashMapOf<String, Long>()

    /**
     * 最后一次拉取游戏房间入口时间。
     */
    var lastRefreshTime = 0L

    /**
     * 表示是否有子入口
     */
    var hasGameEntrance = false

    /**
     * 日榜数据最后一天
     */
    private var luckyRankEndTime = 0L

    /**
     * Chooses which game channel's settlement data is accepted. While it is null, the fetch path
     * returns early and pushed data is matched against the UNKNOWN channel.
     */
    private var currentGameType: RoomPlayCenterGameType? = null

    private val playcenterConfigService: ActivityTaskApi by lazy {
        PlayCenterConfigServiceProvider()
    }

    /**
     * Lucky-game types without a decor type or a play-center type are dropped. If two types share
     * a play-center type, toMap keeps the last one.
     */
    internal val decorTypeMap = LuckyGameType.all()
        .mapNotNull { type ->
            val decorType = type.decorType ?: return@mapNotNull null
            val roomPlayCenterType = type.roomPlayCenterType ?: return@mapNotNull null
            roomPlayCenterType to decorType
        }
        .toMap()

    /**
     * Filtered, sorted and mapped once at construction. Types the mapper returns null for are left
     * out of the entrance order.
     */
    internal val luckyGameEntranceTypes = LuckyGameType.all()
        .asSequence()
        .filter(LuckyGameEntranceFilter)
        .sortedWith(LuckyGameTypeComparator())
        .mapNotNull(LuckyGameEntranceTypeMapper)
        .toList()

    internal val luckyNumberTypes: List<RoomPlayCenterPartyType> by lazy(LuckyNumberTypesProvider)

    private val attrController by lazy(PlayCenterManagerAttrController2)

    private val rankNotifyListener = object : UriSubscriber<LuckyGameRankNotifyData>() {
        override val uri: String = "URI_ACTIVITY_LUCKY_GAME_DAILY_RANK_AWARD_NOTIFY"

        // Null payloads are rejected here, so onReceive always gets a non-null value.
        override fun filter(data: LuckyGameRankNotifyData?) = data != null

        override fun onReceive(data: LuckyGameRankNotifyData) {
            handleLuckyGameRankSettlementNotify(data)
        }
    }

    init {
        App.instance().networkService.subscribe(rankNotifyListener)
        // Preloads the stored deadlines so the first settlement check can skip the network call
        // when the stored deadline is still in the future.
        loadNextRankSettlementTimeMap()
    }

    override fun getPlayCenterData(roomId: Long, refresh: Boolean) {
        launch {
            loadPlayCenterData(this@PlayCenterManager, refresh, roomId)
        }
    }

    override fun setPlayCenterGameType(gameType: RoomPlayCenterGameType?) {
        currentGameType = gameType
    }

    override fun getLastLuckyGameRankSettlementDialogIfNeed() {
        launch {
            val playCenterGameType = currentGameType ?: return@launch

            // 榜单开关关闭时不处理
            if(WebLocalService.luckGameRankRegionEnable == "false"){
                return@launch
            }

            val gameChannel =
                LuckyGameType.fromRoomPlayCenterType(playCenterGameType)?.gameChannel ?: LuckyGameType.UNKNOWN.gameChannel
            // A null entry can mean the map was never loaded or was cleared by clear(). A reload
            // from storage is tried, and 0 is used when the channel is still missing.
            var historyTime = nextRankSettlementTimeMap[gameChannel]
            //根据本地数据未加载，或者本地数据异常，先重置一下本地数据
            if (historyTime == null) {
                loadNextRankSettlementTimeMap()
                historyTime = nextRankSettlementTimeMap[gameChannel] ?: 0L
            }
            // Skips the request while the saved deadline is still ahead. For example, a deadline
            // of 1_000_000 ms and a current time of 999_000 ms returns here. A value of 0 means no
            // deadline is known, so the request always goes out.
            if (historyTime > 0L && System.currentTimeMillis() < historyTime) {
                return@launch
            }

            val gameType = LuckyGameType.fromRoomPlayCenterType(playCenterGameType) ?: LuckyGameType.UNKNOWN

            // A missing config or a null openBusinessTypes counts as visible. Only a config that
            // lacks this channel stops the request.
            val weeklyRankVisible = WebLocalService.instance.getLuckGameRankConfig()?.openBusinessTypes?.contains(gameType.gameChannel) ?: true


            if(!weeklyRankVisible){
                return@launch
            }

            // luckyRankEndTime stays 0 until loadLuckyGameRankSwitch succeeds with a non-empty
            // lastDates list.
            val result = playcenterConfigService.getActivityTaskInfo(
                GetActivityTaskInfoReq.ofBetRank(
                    gameType.gameChannel,
                    luckyRankEndTime
                )
            )
            // A success with null data does nothing. A failure only shows an error toast and
            // records no deadline, so the next call tries again.
            if (result is Resource.Success) {
                result.data.data?.let { data ->
                    handleLuckyGameRankSettlementNotify(data)
                }
            } else if (result is Resource.Failure) {
                Toaster.toastError(result.error)
            }

        }
    }

    override fun updatePlayCenterDataList(
        list: List<RoomPlayCenterData>,
        notify: Boolean
    ) {
        launch {
            // The caller's list object is stored as it is, not copied. Listeners get a copy so
            // that later in-place changes to the stored list do not reach them.
            this@PlayCenterManager.playCenterDataList = list as MutableList<RoomPlayCenterData>
            if (notify) {
                notifyPlayCenterDataList(
                    copyDataList()
                )
            }
        }
    }

    /**
     * Returns a new ArrayList, giving a snapshot that callers can keep while the stored list
     * changes.
     */
    internal suspend fun copyDataList(): List<RoomPlayCenterData> {
        return withContext(coroutineContext) {
            ArrayList(playCenterDataList)
        }
    }

    internal fun notifyPlayCenterDataList(playCenterDataList: List<RoomPlayCenterData>) {
        dispatch(NotifyPlayCenterDataListAction(playCenterDataList))
    }

    override fun updateAdminPlayCenterList(
        roomData: RoomPlayCenterData,
        visible: Boolean,
        playCenterItem: RoomPlayCenterData?
    ) {
        launch {
            updateAdminPlayCenterListData(visible, roomData, playCenterItem)
        }
    }

    /**
     * On success, the switch, the bet config and the first of lastDates are saved. A success with
     * null data leaves everything unchanged. On failure, the switch is set to "false" and the
     * config to null, which makes both settlement paths return early.
     */
    override suspend fun loadLuckyGameRankSwitch() {
        val result = playcenterConfigService.getActivityTaskInfo(
            GetActivityTaskInfoReq.ofConfig()
        )
        if (result is Resource.Success) {
            result.data.data?.let { data ->
                val localService = WebLocalService.instance
                localService.luckGameRankRegionEnable = data.show.toString()

                localService.setLuckGameRankConfig(
                    LuckGameRankBetConfig(
                        data.betCurrencyTypes,
                        data.openBusinessTypes,
                        data.beLocalTime)
                )
                val endTimes = data.lastDates
                luckyRankEndTime = endTimes.firstOrNull() ?: 0L
            }
        }else{
            val localService = WebLocalService.instance
            //失败视为关闭
            localService.luckGameRankRegionEnable = "false"
            localService.setLuckGameRankConfig(null)
        }
    }

    /**
     * Returns the live list, not a copy, and only for the room the list was loaded for.
     */
    override fun getPlayCenterDataList(roomId: Long): List<RoomPlayCenterData>? {
        return if (playCenterRoomId == roomId) {
            playCenterDataList
        } else {
            null
        }
    }

    /**
     * Inserts or removes the lucky-number party entrances depending on the party switch. A null
     * switch leaves the list untouched.
     */
    internal fun updatePartyEntrances(
        partyDecorItem: CommonSwitchDecor?,
        playCenterData: ArrayList<RoomPlayCenterData>
    ) {
        if (partyDecorItem == null) return
        // The insertion point is right after the RED_PACKET entrance, found by equality with a new
        // entrance of that type, or the front of the list when there is none.
        var index = playCenterData.indexOf(
            RoomPlayCenterPartyEntrance(RoomPlayCenterPartyType.RED_PACKET)
        )
        if (index != -1) {
            index += 1
        } else {
            index = 0
        }
        // Every missing type is inserted at the same index, so later types end up before earlier
        // ones. For example, with RED_PACKET at position 2 and types [A, B], A goes to 3 and then
        // B goes to 3, giving B, A.
        for (type in luckyNumberTypes.toList()) {
            val position =
                playCenterData.indexOfFirst { it is RoomPlayCenterPartyEntrance && it.type == type }

            if (partyDecorItem.isOpen()) {
                if (position != -1) continue
                playCenterData.add(index, RoomPlayCenterPartyEntrance(type))
            } else {
                if (position == -1) continue
                playCenterData.removeAt(position)
            }
        }
    }

    /**
     * Removes only the first entrance of the given type, and only when the switch is explicitly
     * off. A missing decor item, or one of an unexpected class, keeps the entrance.
     */
    internal fun removeDisabledGameEntrance(
        type: RoomPlayCenterGameType,
        decorType: DecorType,
        playCenterData: ArrayList<RoomPlayCenterData>,
        decorItems: Map<DecorType, DecorItem>
    ) {
        val entrancePosition =
            playCenterData.indexOfFirst { it is RoomPlayCenterGameEntrance && it.type == type }
        if (entrancePosition == -1) return

        val isOpen = when (decorType) {
            DecorType.FISHING_GAME -> decorItems[decorType]?.let { it as? FishingGameDecor }?.isOpen()
            else -> decorItems[decorType]?.let { it as? CommonSwitchDecor }?.isOpen()
        }
        if (isOpen == false) {
            playCenterData.removeAt(entrancePosition)
        }
    }

    /**
     * 构建游戏入口列表
     */
    internal fun buildEntranceList(
        luckyGameEntranceTypes: List<RoomPlayCenterGameType>,
        gameShowConfigs: Map<Int, GameShowConfig>,
        decorItems: Map<DecorType, DecorItem>
    ): List<RoomPlayCenterData> {
        val entrances = mutableListOf<RoomPlayCenterData>()
        for (roomPlayCenterEntrance in luckyGameEntranceTypes) {
            val decorType = decorTypeMap[roomPlayCenterEntrance] ?: continue
            val gameShowConfig = gameShowConfigs[decorType.value]

            val entranceDecorIsOpen = when (decorType) {
                DecorType.FISHING_GAME -> decorItems[decorType]?.let { it as? FishingGameDecor }?.isOpen()
                else -> decorItems[decorType]?.let { it as? CommonSwitchDecor }?.isOpen()
            }
            if (gameShowConfig?.show == true && entranceDecorIsOpen == true) {
                hasGameEntrance = true
                val isShowDot = LuckyGameType.fromRoomPlayCenterType(roomPlayCenterEntrance)?.runtime?.isShowDot ?: false
                val subConfigType = gameShowConfig.subConfigType
                entrances.add(
                    RoomPlayCenterGameEntrance(
                            roomPlayCenterEntrance,
                            isShowDot && RoomLocalService.isGameNewShown(LuckyGameType.fromRoomPlayCenterType(roomPlayCenterEntrance)),
                            subType = subConfigType
                        )
                )
            }
        }
        return entrances
    }

    /**
     * Clears memory only. The persisted deadline JSON stays, and the next check reloads it because
     * the lookup on the emptied map returns null.
     */
    override fun clear() {
        playCenterRoomId = null
        playCenterDataList.clear()
        nextRankSettlementTimeMap.clear()
    }

    private fun loadNextRankSettlementTimeMap() {
        //拉取本地游戏页签本地数据
        val deadLineStr = RoomLocalService.gameListDeadline
        // Unparseable JSON is logged. Any null result, for example from empty stored text, leaves
        // the current map unchanged rather than clearing it.
        val preTime: HashMap<String, Long>? = try {
            getGson().fromJson(deadLineStr, object : TypeToken<HashMap<String, Long>>() {}.type)
        } catch (e: Exception) {
            AppHolder.logger().e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
        if (preTime != null) {
            nextRankSettlementTimeMap.clear()
            nextRankSettlementTimeMap.putAll(preTime)
            Logger.info(CONTEXT,"init nextLuckyGameRankSettlementTimeMap:$nextRankSettlementTimeMap")
        }
    }

    private fun handleLuckyGameRankSettlementNotify(data: LuckyGameRankNotifyData) {

        // Only data for the currently selected game's channel is handled. Notifications for other
        // games are ignored.
        val gameType = LuckyGameType.fromRoomPlayCenterType(currentGameType) ?: LuckyGameType.UNKNOWN

        //其他游戏结算数据
        if (data.gameChannel != gameType.gameChannel) return

        // 榜单开关关闭时不处理
        if(WebLocalService.luckGameRankRegionEnable == "false"){
            return
        }

        //更新下次榜单结算时间，即使用户没有中奖
        nextRankSettlementTimeMap[data.gameChannel] = data.endTime
        RoomLocalService.gameListDeadline = toJson(nextRankSettlementTimeMap) ?: ""
        if (data.userReward) {
            (AppUtil.coreActivity() as? BaseActivity)?.let { activity ->
                activity.lifecycleScope.launch(Dispatcher.ui()) {
                    showLuckyGameRankSettlementDialog(activity, data)
                }
            }
        }
    }

    /**
     * Visibility is granted to the room owner, while isRoomEntranceEnabled checks for an admin.
     */
    internal fun isRoomEntranceVisible(): Boolean {
        return roomService().memberController.isOwner(ProfileModule.getUid())
    }

    internal fun isRoomEntranceEnabled(): Boolean {
        return roomService().memberController.isAdmin(ProfileModule.getUid())
    }

}
