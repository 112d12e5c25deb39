/*
 * Exposes wedding red packet state to the UI as observable data. It loads room info and the effect
 * video through the shared manager and, as a manager listener, turns grab, send and reward
 * callbacks into emissions. It registers with the manager on creation and unregisters in
 * onCleared, and it keeps the level table from the last load to compute progress.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RedPacketLevelInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketAddCoinsNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import com.lanlatix.alrivio.room.wedding.data.redPacketVideoUrl
import kotlinx.coroutines.launch
import app.contract.RoomMembersSource
import com.lanlatix.frame.base.Resource
import room.wedding.WeddingRedPacketListener

class WeddingRedPacketViewModel : BaseViewModel(), RoomMembersSource, WeddingRedPacketListener {

    val rewardInfo: ObservableLiveData<WeddingRedPacketInfo> = ObservableDataImpl()
    /**
     * Set only by a successful load in getWeddingRedPacketInfo; until then getProgress returns 1
     * for every level.
     */
    private var rewardLevels: List<RedPacketLevelInfo>? = null

    // level, current value, progress within the level
    val levelProgress: ObservableLiveData<Triple<Int, Long, Float>> = ObservableDataImpl()

    val onUpgrade: ObservableLiveData<WeddingRedPacketRewardNotify> = ObservableDataImpl()

    private val onRedPacketSent: ObservableLiveData<WeddingRedPacketUpgradeNotify> = ObservableDataImpl()

    /**
     * The RoomMembersSource contract returns the stream of sent red packet notifies.
     */
    override fun getRoomMembers() = onRedPacketSent

    init {
        weddingRedPacketManager.addListener(this)
    }

    /**
     * Progress is the share of the way from the previous level's coins to this level's coins,
     * clamped to 0..1. For example, with level 1 at 100 and level 2 at 300, a currValue of 200
     * gives 0.5, 50 gives 0 and 400 gives 1. A missing level counts as 0 coins, and when the lower
     * bound is not below the upper one the result is 1.
     */
    fun getProgress(level: Int, currValue: Long): Float {
        val minValue = rewardLevels?.firstOrNull { it.level == level - 1 }?.coins ?: 0L
        val maxValue = rewardLevels?.firstOrNull { it.level == level }?.coins ?: 0L
        return if (minValue >= maxValue) {
            1f
        } else {
            ((currValue.coerceAtLeast(minValue) - minValue * 1.0f) / (maxValue - minValue))
                .coerceAtMost(1f)
        }
    }

    fun getWeddingRedPacketInfo(roomId: Long) {
        scope.launch {
            val result = weddingRedPacketManager.fetchWeddingRedPacketInfo(roomId)
            if (result is Resource.Success) {
                // Results are applied only when the requested id equals RoomModule.getOwnerUid();
                // otherwise the response is dropped.
                if (roomId == RoomModule.getOwnerUid()) {
                    val data = result.data
                    rewardLevels = data.levelInfo
                    emit(rewardInfo, data)

                    val level = data.currLevel
                    val currValue = data.currValue
                    val progress = getProgress(level, currValue)
                    emit(levelProgress, Triple(level, currValue, progress), false)
                }
            }
        }
    }

    /**
     * Returns a fresh LiveData on each call. A Success is passed on only if the downloaded path
     * exists as a file; otherwise it becomes a Failure with CommonDataNullError.
     */
    fun downloadRedPacketEffect(): LiveData<Resource<String>> {
        val result = ResultLiveData<Resource<String>>()
        scope.launch {
            val response = weddingRedPacketManager.fetchRedPacketEffect(redPacketVideoUrl)
            if (response is Resource.Success) {
                if (FileUtils.isFileExists(response.data)) {
                    emit(result, response)
                } else {
                    emit(result, Resource.Failure(CommonDataNullError()))
                }
            } else if (response is Resource.Failure) {
                emit(result, response)
            }
        }
        return result
    }

    override fun onRedPacketGrabbed(roomId: Long, notify: WeddingRedPacketAddCoinsNotify) {
        // Uses the same owner check as getWeddingRedPacketInfo; progress uses the level table from
        // the last load.
        if (roomId == RoomModule.getOwnerUid()) {
            val level = notify.currLevel
            val currValue = notify.currValue
            val progress = getProgress(level, currValue)
            emit(levelProgress, Triple(level, currValue, progress), false)
        }
    }

    override fun onRedPacketSent(notify: WeddingRedPacketUpgradeNotify) {
        emit(getRoomMembers(), notify, false)
    }

    override fun onRedPacketRewardNotify(notify: WeddingRedPacketRewardNotify) {
        emit(onUpgrade, notify, false)
    }

    override fun onCleared() {
        super.onCleared()
        weddingRedPacketManager.removeListener(this)
    }
}
