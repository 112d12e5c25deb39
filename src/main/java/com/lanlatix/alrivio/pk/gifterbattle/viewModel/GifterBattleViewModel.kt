/*
 * Connects the gifter battle manager to the UI. On creation it registers itself as the manager's
 * listener and turns each callback into an update on one of its observable holders, which the
 * source interface getters expose. ObservableDataImpl holders carry state set through emit, while
 * PublishData holders carry values pushed with send. When a round ends, a coroutine countdown
 * reads the manager's remaining time every second, and a later update callback cancels it. Each
 * request method returns a new LiveData at once and fills it from a coroutine when the manager or
 * room lookup answers.
 */
package com.lanlatix.alrivio.pk.gifterbattle.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import app.pk2.GiftBattleSource
import pk.melsatia.PkStatusView
import com.lanlatix.frame.mvvm.livedata.PublishData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.pk.datasource.local.GifterBattleLocalService
import com.lanlatix.alrivio.pk.gifterbattle.manager.getGifterBattleManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import pkdata.GifterBattleTrackInfo
import rank.RankListResult

class GifterBattleViewModel : BaseViewModel(), GiftBattleSource, PkStatusView {
    private val gifterBattleInfoLiveData = PublishData<GamePKInfo>()
    private val showPanelLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()
    private val resultVisibleLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()
    private val countDownLiveData: ObservableLiveData<Long> = ObservableDataImpl()
    private val pkInfoListLiveData: ObservableLiveData<List<GifterBattleTrackInfo>> = ObservableDataImpl()
    private val pkStateLiveData: ObservableLiveData<GiftPkUserInfo> = ObservableDataImpl()
    private val loadingLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()
    private val resultLiveData = PublishData<CloseGiftPkResult>()
    private val resultInfoLiveData: ObservableLiveData<CloseGiftPkResult> = ObservableDataImpl()

    /**
     * Declared as read-only LiveData but created as MutableLiveData; it is written only through
     * emit in stopGiftBattle and read through getBattleVisible.
     */
    private val localSwitchLiveData: LiveData<Boolean> = MutableLiveData()

    /**
     * Holds the one countdown loop this class tracks; startCountDownTimer replaces it and
     * cancelCountDownJob clears it.
     */
    private var countDownJob: Job? = null
    /**
     * Only sets the panel holder to true; nothing in this class sets it back to false.
     */
    override fun startGiftBattle() {
        emit(getBattleEnabled(), true)
    }

    // Toggles the locally stored switch and publishes the new state
    override fun stopGiftBattle() {
        // The new value is the negation of the stored one, so two calls in a row restore the
        // original setting.
        val isSetMusic = !GifterBattleLocalService.getCanPlayBackgroundMusic()
        GifterBattleLocalService.setCanPlayBackgroundMusic(isSetMusic)
        emit(getBattleVisible(), isSetMusic)
    }

    override fun getBattleEnabled(): ObservableLiveData<Boolean> {
        return showPanelLiveData
    }

    override fun getBattleVisible(): LiveData<Boolean> {
        return localSwitchLiveData
    }

    override fun getBattleUsers(): ObservableLiveData<List<GifterBattleTrackInfo>> {
        return pkInfoListLiveData
    }

    override fun getBattleRank(): ObservableLiveData<GiftPkUserInfo> {
        return pkStateLiveData
    }

    override fun isBattleReady(): ObservableLiveData<Boolean> {
        return loadingLiveData
    }

    override fun getBattleResult(): PublishData<GamePKInfo> {
        return gifterBattleInfoLiveData
    }

    override fun getBattleFinished(): ObservableLiveData<Boolean> {
        return resultVisibleLiveData
    }

    override fun getBattleScore(): ObservableLiveData<Long> {
        return countDownLiveData
    }

    override fun getBattleEvents(): PublishData<CloseGiftPkResult> {
        return resultLiveData
    }

    override fun getBattleConfig(): ObservableLiveData<CloseGiftPkResult> {
        return resultInfoLiveData
    }

    /**
     * Each call starts its own request and returns a fresh holder immediately; observers get the
     * Resource only after fetchBattleInfo returns.
     */
    override fun getBattleDetail(roomId: Long): LiveData<Resource<GamePKInfo>> {
        val liveData = ResultLiveData<Resource<GamePKInfo>>()
        scope.launch {
            val result = getGifterBattleManager().fetchBattleInfo(roomId)
            emit(liveData, result)
        }
        return liveData
    }

    override fun getBattleMode(): RaceMode? {
        return getGifterBattleManager().getRaceMode()
    }

    override fun getBattleRankList(): LiveData<Resource<List<GifterBattleRankUserInfo>>> {
        val liveData = ResultLiveData<Resource<List<GifterBattleRankUserInfo>>>()
        scope.launch {
            val result = getGifterBattleManager().fetchRankUsers()
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Reads the same stored flag that stopGiftBattle toggles, not the manager's state.
     */
    override fun isBattleActive(): Boolean {
        return GifterBattleLocalService.getCanPlayBackgroundMusic()
    }

    init {
        getGifterBattleManager().addListener(this)
    }

    override fun onPkStart(gifterBattleInfo: GamePKInfo) {
        getBattleResult().send(gifterBattleInfo)
    }

    override fun onPkInfo(data: GiftPkUserInfo) {
        emit(getBattleRank(), data)
    }

    override fun onPkMembers(giftBattlePkInfos: List<GifterBattleTrackInfo>) {
        emit(getBattleUsers(), giftBattlePkInfos)
    }

    /**
     * The countdown stops before anything is published, so no tick from the ended round can follow
     * this update; then the ready holder becomes true and the result is sent as an event.
     */
    override fun onPkUpdate(data: CloseGiftPkResult) {
        cancelCountDownJob()
        emit(isBattleReady(), true)
        getBattleEvents().send(data)
    }

    override fun onDalviTec(data: CloseGiftPkResult) {
        emit(getBattleConfig(), data)
    }

    override fun applyBattleConfig(result: CloseGiftPkResult) = onDalviTec(result)

    /**
     * The countdown starts before the finished flag is emitted, so an observer of that flag
     * already finds the first remaining-time value in the score holder.
     */
    override fun onPkEnd(gifterBattleInfo: GamePKInfo) {
        startCountDownTimer()
        emit(getBattleFinished(), true)
    }
    private fun startCountDownTimer() {
        // Cancelling first keeps repeated onPkEnd calls from running two loops that both emit.
        cancelCountDownJob()
        val remainTime = getGifterBattleManager().getRemainTime()
        // The starting value is published at once, before the first one-second delay.
        emit(getBattleScore(), remainTime)
        countDownJob = scope.launch {
            // remainTime is read once and never changes, so this test only decides whether the
            // loop starts; after that the loop ends only by the return below or by cancellation.
            // Example: starting at 3, it emits 3, then 2 and 1 after one and two seconds, and
            // after three seconds reads 0 and returns without emitting 0. Starting at 0, it emits
            // 0 and never loops.
            while (remainTime > 0L) {
                delay(1000L)
                val newRemainTime = getGifterBattleManager().getRemainTime()
                if (newRemainTime <= 0L) return@launch
                Logger.d("tag_gifter_battle_manager", "newRemainTime:$newRemainTime")
                emit(getBattleScore(), newRemainTime)
            }
        }
    }
    /**
     * Setting the reference to null after cancelling lets the next call start from an empty slot;
     * with no job, the ?. call skips cancel.
     */
    private fun cancelCountDownJob() {
        countDownJob?.cancel()
        countDownJob = null
    }

    /**
     * Asks the manager, unlike isBattleActive, which reads the locally stored flag.
     */
    fun isGifterBattleOpen(): Boolean = getGifterBattleManager().isBattleActive()


    /**
     * Needs the current room id first; duration and raceMode go to startBattle unchanged.
     */
    fun startGifterBattle(duration: Long, raceMode: RaceMode): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = RoomModule.getRoomIdResult()
            // A failed lookup is forwarded as the result, and startBattle is never called.
            if (result is Resource.Failure) {
                emit(liveData, result)
                return@launch
            }
            // Any result that is not a Failure is treated as a Success carrying the room id.
            val roomId = (result as Resource.Success<Long>).data
            val result2 = getGifterBattleManager().startBattle(roomId, duration, raceMode)
            emit(liveData, result2)
        }
        return liveData
    }

    fun closeGifterBattle(): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = getGifterBattleManager().endBattle()
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * range, typeTime and roomId go to fetchRankList as given; roomId may be null.
     */
    fun getGifterBattleRankList(range: Int, typeTime: Int, roomId: Long?): LiveData<Resource<RankListResult>> {
        val liveData = ResultLiveData<Resource<RankListResult>>()
        scope.launch {
            val result = getGifterBattleManager().fetchRankList(range, typeTime, roomId)
            emit(liveData, result)
        }
        return liveData
    }

    /**
     * Removing the listener, paired with the registration in init, stops the manager from calling
     * back into this cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        getGifterBattleManager().removeListener(this)
    }
}
