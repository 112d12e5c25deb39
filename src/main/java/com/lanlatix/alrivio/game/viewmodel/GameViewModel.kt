/*
 * Serves the game screens. Three methods fetch game display settings and one pushes a lucky-number
 * update, each in a coroutine on the view model's scope. Each of them returns a LiveData at once,
 * and that LiveData gets its result later. The availability check works differently:
 * getCurrentGameType reads the room's PK state, and observeGameAvailability uses it to decide
 * straight away whether a requested game may open.
 */
package com.lanlatix.alrivio.game.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.AppInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.game.miccharmpk.manager.norsaRaPKManager
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.GamePlayConflictError
import com.lanlatix.alrivio.module.game.data.GameType
import com.lanlatix.alrivio.module.pk.PKModule
import app.lottery.api.SlotConfigApi
import app.redpacket2.GameShowConfig
import app.redpacket2.LuckyFruitShowRes
import app.redpacket2.SlotConfigInfo
import app.redpacket2.UpdateLuckyNumberInfo
import game.viewmodel.GameAvailabilityProvider
import kotlinx.coroutines.launch
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class GameViewModel : BaseViewModel(), GameAvailabilityProvider {

    /**
     * Created on first use from the app's network service, then shared by every request method.
     */
    private val gameHttpService: SlotConfigApi by lazy {
        App.instance().networkService.createService(SlotConfigApi::class.java)
    }

    // The game already running in the room, or null when none is.
    private fun getCurrentGameType(): GameType? {
        // Checks run in this order and the first true one wins, so when a mic PK runs while a team
        // PK is also active, MIC_PK is reported.
        return when {
            norsaRaPKManager().isPkRunning() -> GameType.MIC_PK
            PKModule.isPkActive() -> GameType.TEAM_PK
            PKModule.isPkSupported() -> GameType.GAME_PK
            PKModule.isPkMatching() -> GameType.GIFTER_BATTLE
            else -> null
        }
    }

    fun isShowLuckyFruit(): LiveData<Resource<ApiResponse<LuckyFruitShowRes>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<LuckyFruitShowRes>>>()
        // The LiveData is returned before the request finishes; observers see nothing until the
        // coroutine hands the response to emitDefault.
        scope.launch {
            emitDefault(liveData, gameHttpService.getLuckyFruitShow(AppInfo.getVersionCode()))
        }
        return liveData
    }

    fun isShowSlot(): LiveData<Resource<ApiResponse<SlotConfigInfo>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<SlotConfigInfo>>>()
        scope.launch {
            // Sends the app's version code, as the lucky fruit request does.
            emitDefault(liveData, gameHttpService.getSlotConfigInfo(AppInfo.getVersionCode()))
        }
        return liveData
    }

    fun isGameShow(configTypes: List<Int>): LiveData<Map<Int, GameShowConfig>> {
        val liveData = ResultLiveData<Map<Int, GameShowConfig>>()
        scope.launch {
            // Goes through GameModule instead of the HTTP service, and emits a map from Int to
            // config.
            emitDefault(liveData, GameModule.loadDecorConfigsByIds(configTypes))
        }
        return liveData
    }

    fun updateLuckyNumberInfo(data: UpdateLuckyNumberInfo): LiveData<Resource<ApiResponse<Any?>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            emitDefault(liveData, gameHttpService.updateLuckyNumber(data))
        }
        return liveData
    }

    // A team PK may be opened while a team PK runs; any other running game conflicts.
    override fun observeGameAvailability(openGameType: GameType): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        // Unlike the other methods, this runs on the calling thread with no coroutine, so the
        // answer is the PK state at the moment of the call.
        val currentType = getCurrentGameType()
        val result = when {
            currentType == null -> Resource.Success(true)
            // Example: opening TEAM_PK while TEAM_PK runs succeeds, but opening TEAM_PK while
            // MIC_PK runs, or MIC_PK while MIC_PK runs, falls to the failure branch.
            openGameType == currentType && currentType == GameType.TEAM_PK -> Resource.Success(true)
            else -> {
                // currentType is non-null here because the first branch caught null; its resId
                // string names the running game inside the conflict tip.
                val tip = ResourceUtils.getString(R.string.game_play_conflict_tip, ResourceUtils.getString(currentType.resId))
                Resource.Failure(GamePlayConflictError(tip))
            }
        }
        emitDefault(liveData, result)
        return liveData
    }
}
