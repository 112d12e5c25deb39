/*
 * Holds the rocket panel's state for the UI and also serves as the rocket service's listener,
 * registering on construction and unregistering in onCleared. Service callbacks such as
 * showRocketLevel, showRocketRank and showRocketReward push values into long-lived LiveData and
 * observable streams. Requests made from the UI launch a coroutine in scope and return a fresh
 * LiveData that receives one Resource result. requestRocketLevels fills rewardCache and sets
 * rewardRequested, and changeToLevel later reads both, so per-level rewards only appear once that
 * request has succeeded.
 */
package com.lanlatix.alrivio.game.rocket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.rocket.RocketController
import rocket.RocketLevelUpgradeData
import rocket.RocketReachLevelNotify
import rocket.RocketRewardIssueNotify
import rocket.RocketRewardRecord
import rocket.RocketUserRewardInfo
import app.rocket2.RocketRankRewardInfo
import app.rocket3.RocketPanelCallback
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.game.rocket.data.TopRewardTabIndex
import com.lanlatix.alrivio.game.rocket.manager.rocketService
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class RocketViewModel : BaseViewModel(), RocketController, RocketPanelCallback {

    companion object {
        private const val PAGE_SIZE = 20
    }
    /**
     * Set by requestRocketLevels. When true, level changes and progress updates also reload top
     * users, and changeToLevel also publishes rewards for the level.
     */
    private var rewardRequested = false // 是否请求榜单排名和奖励榜
    private val rewardAvailable = MutableLiveData<Boolean>()
    private val currentLevel = MutableLiveData<RocketLevel>()
    private val levelProgress = MutableLiveData<Int>()
    private val rewardsByLevel = MutableLiveData<Map<Int, List<RewardInfo>>>()
    private val topUsers = MutableLiveData<Map<Int, RocketRankUserInfo>>()
    private val rocketData = MutableLiveData<RocketLevelUpgradeData>()
    private val rocketNotifications = ObservableDataImpl<RocketReachLevelNotify>()
    private val rewardNotifications = ObservableDataImpl<RocketRewardIssueNotify>()
    /**
     * Keyed first by level number, then by rank. It is cleared and rebuilt on every successful
     * requestRocketLevels.
     */
    private val rewardCache = hashMapOf<Int, Map<Int, List<RewardInfo>>>()

    /**
     * Next page for load-more. It starts at 1 and is only advanced from the server's reported
     * page, never incremented locally.
     */
    private var pageIndex = 1

    private val currentCount = MutableLiveData<Int>(0)

    /**
     * Pairs with removeListener in onCleared, so the service stops calling back once this view
     * model is cleared.
     */
    init {
        rocketService().addListener(this)
    }

    fun getRewardCacheMap() = rewardCache
    fun getRocketData(): LiveData<RocketLevelUpgradeData> = rocketData
    fun getRewardsByLevel(): LiveData<Map<Int, List<RewardInfo>>> = rewardsByLevel
    fun getTopUsers(): LiveData<Map<Int, RocketRankUserInfo>> = topUsers
    /**
     * Indexes the result list by rank, and a repeated rank keeps the last entry. On failure
     * nothing is emitted, so observers keep the previous map.
     */
    fun loadRocketTopUser(level: RocketLevel) {
        scope.launch {
            val result = rocketService().getRocketTopUser(level)
            if (result is Resource.Success) {
                val topUserMap = hashMapOf<Int,RocketRankUserInfo>()
                result.data.forEach {
                    topUserMap[it.rank] = it
                }
                topUsers.emitDefault(topUserMap)
            }
        }
    }

    fun getCurrentCount(): LiveData<Int> = currentCount
    fun getCurrentCountValue() = currentCount.value

    /**
     * 加载更多的发射记录
     */
    fun loadMoreRocketRewardRecord(): LiveData<Resource<List<RocketRewardRecord>>> = ResultLiveData<Resource<List<RocketRewardRecord>>>().also {
        scope.launch {
            val result = rocketService().getRocketRewardRecord(pageIndex, PAGE_SIZE)
            when (result) {
                is Resource.Success -> {
                    // Taken from the response rather than counted here. For example, a response
                    // with current = 3 makes the next load-more ask for page 4. A failure leaves
                    // pageIndex unchanged, so a retry asks for the same page again.
                    pageIndex = result.data.current + 1
                    it.emitDefault(Resource.Success(result.data.records))
                }

                is Resource.Failure -> {
                    it.emitDefault(result)
                }
            }
        }
    }

    /**
     * 刷新发射记录
     */
    fun refreshRocketRewardRecord(): LiveData<Resource<List<RocketRewardRecord>>> = ResultLiveData<Resource<List<RocketRewardRecord>>>().also {
        scope.launch {
            // Always fetches page 1, and the response's current then resets pageIndex for later
            // load-more calls.
            val result = rocketService().getRocketRewardRecord( 1, PAGE_SIZE)
            when (result) {
                is Resource.Success -> {
                    pageIndex = result.data.current + 1
                    it.emitDefault(Resource.Success(result.data.records))
                }

                is Resource.Failure -> {
                    it.emitDefault(result)
                }
            }
        }
    }

    /**
     * Progress for any level other than the one currently displayed is ignored. Top users are
     * reloaded only when rewards were requested.
     */
    override fun showRocketLevel(level: RocketLevel, progress: Int) {
        if(currentLevel.value == level) {
            levelProgress.emitDefault(progress)
            if(rewardRequested) {
                loadRocketTopUser(level)
            }
        }
    }

    fun setCurrentCount(count: Int) {
        currentCount.emitDefault(count)
    }

    override fun getRocketStatus(): ObservableLiveData<RocketReachLevelNotify> = rocketNotifications

    /**
     * Returns at once. The returned LiveData later receives the raw service result, on success or
     * failure, after the caches are updated.
     */
    override fun requestRocketLevels(getReward: Boolean): LiveData<Resource<Any>> {
        rewardRequested = getReward
        val resultData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = rocketService().getRocketInfo(getReward)
            when(result) {
                is Resource.Success -> {
                    val data = result.data
                    // Clearing first stops levels that are missing from the new response from
                    // keeping stale rewards.
                    rewardCache.clear()
                    data.rewardInfo.forEach {
                        // For the LEVE4 level only, the activity gifts are added to that
                        // response's rankInfo list as an extra entry under the Room tab index. The
                        // room tab can then read them from the same rank-keyed map built below.
                        if(it.level == RocketLevel.LEVE4.level) {
                            val list = mutableListOf<RewardInfo>()
                            it.activityGiftInfos.forEach { activityGiftInfo ->
                                list.add(
                                    RewardInfo(
                                        name = activityGiftInfo.giftName,
                                        url = activityGiftInfo.previewUrl,
                                        description = activityGiftInfo.giftDesc
                                    )
                                )
                            }
                            it.rankInfo.add(
                                RocketRankRewardInfo(
                                    rank = TopRewardTabIndex.Room.index,
                                    rewards = list
                                )
                            )
                        }
                        // If two entries share a rank, the later one overwrites the earlier one in
                        // this map.
                        val map = hashMapOf<Int, List<RewardInfo>>()
                        it.rankInfo.forEach { rankInfo ->
                            map[rankInfo.rank] = rankInfo.rewards
                        }
                        rewardCache[it.level] = map
                    }
                    if(getReward) {
                        // Falls back to an empty map when the current level has no rewards in the
                        // response.
                        rewardsByLevel.emitDefault(rewardCache[data.currLevel] ?: hashMapOf())
                    }
                    rewardAvailable.emitDefault(data.isShow)
                }
                is Resource.Failure -> {}
            }
            resultData.emitDefault(result)
        }
        return resultData
    }

    override fun isRocketEnabled(): LiveData<Boolean> = rewardAvailable

    override fun getCurrentLevel(): LiveData<RocketLevel> = currentLevel

    override fun getRocketProgress(): LiveData<Int> = levelProgress

    fun getLaunchPadEffectPath(): LiveData<Resource<WeFile>> = ResultLiveData<Resource<WeFile>>().also {
        scope.launch {
            val result = rocketService().downloadLaunchPadEffectPath()
            it.emitDefault(result)
        }
    }

    fun getLaunchPadRocketEffectPath(level: RocketLevel): LiveData<Resource<WeFile>> = ResultLiveData<Resource<WeFile>>().also {
        scope.launch {
            val result = rocketService().downloadLaunchPadRocketEffectPath(level)
            it.emitDefault(result)
        }
    }

    /**
     * Unless force is set, selecting the level already shown does nothing. Progress is read
     * directly from the service for the new level. When isOpen is true, rewards come from
     * rewardCache, which yields an empty map if requestRocketLevels has not yet succeeded.
     */
    override fun changeToLevel(level: RocketLevel, isOpen: Boolean, force: Boolean) {
        if(!force && currentLevel.value == level) {
            return
        }
        currentLevel.emitDefault(level)
        levelProgress.emitDefault(rocketService().getProgress(level))
        if(isOpen) {
            loadRocketTopUser(level)
            rewardsByLevel.emitDefault(rewardCache[level.level] ?: hashMapOf())
        }
    }

    override fun handleRocketEvent(notify: RocketReachLevelNotify) {
        emit2(rocketNotifications, notify, false)
    }

    override fun showRocketLevelDetail(level: RocketLevel) {
        // Forced, so selecting the level already shown still refreshes its progress, top users and
        // rewards.
        changeToLevel(level, force = true, isOpen = rewardRequested)
    }

    override fun getRocketRewardEvents(): ObservableLiveData<RocketRewardIssueNotify> = rewardNotifications

    override fun showRocketRank(data: RocketLevelUpgradeData) {
        // Not forced here: if the next level is already displayed, only rocketData is re-emitted.
        changeToLevel(data.nextLevel, rewardRequested)
        emit2(rocketData, data, false)
    }

    override fun showRocketReward(notify: RocketRewardIssueNotify) {
        emit2(rewardNotifications, notify, false)
    }

    /**
     * Each call creates its own result LiveData, so parallel requests for different levels do not
     * share results.
     */
    override fun requestLevelUpgrade(level: RocketLevel): LiveData<Resource<RocketUserRewardInfo>> = ResultLiveData<Resource<RocketUserRewardInfo>>().also {
        scope.launch {
            val result = rocketService().getRocketRewardInfoByLevel(level)
            it.emitDefault(result)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after the base cleanup and detaches this view model from the service registered in
        // init.
        rocketService().removeListener(this)
    }
}
