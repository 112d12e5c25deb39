package app.pk2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.RaceMode
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.PublishData
import pkdata.CloseGiftPkResult
import pkdata.GamePKInfo
import pkdata.GiftPkUserInfo
import pkdata.GifterBattleTrackInfo

/**
 * The gifter battle (a race of gift senders) as the room sees it, handed out by
 * PKModule.getPkViewModel: its panels, racers, countdown, result and ranking.
 */
interface GiftBattleSource {
    fun startGiftBattle()
    fun stopGiftBattle()
    fun getBattleEnabled(): ObservableLiveData<Boolean>
    fun getBattleVisible(): LiveData<Boolean>
    fun getBattleUsers(): ObservableLiveData<List<GifterBattleTrackInfo>>
    fun getBattleRank(): ObservableLiveData<GiftPkUserInfo>
    fun isBattleReady(): ObservableLiveData<Boolean>
    fun getBattleResult(): PublishData<GamePKInfo>
    fun getBattleFinished(): ObservableLiveData<Boolean>
    fun getBattleScore(): ObservableLiveData<Long>
    fun getBattleEvents(): PublishData<CloseGiftPkResult>
    fun getBattleConfig(): ObservableLiveData<CloseGiftPkResult>
    fun getBattleDetail(roomId: Long): LiveData<Resource<GamePKInfo>>
    fun getBattleMode(): RaceMode?
    fun getBattleRankList(): LiveData<Resource<List<GifterBattleRankUserInfo>>>
    fun isBattleActive(): Boolean

    /** Shows a close result once the winner's car has left the track. */
    fun applyBattleConfig(result: CloseGiftPkResult)
}
