/*
 * Declares the contract for a gift battle between rooms, managed through a frame manager bound to
 * PkStatusView. Plain getters report battle state, and suspend calls start, inspect and end a
 * battle or load rankings. Each suspend call returns its outcome wrapped in Resource.
 */
package com.lanlatix.alrivio.pk.gifterbattle.manager

import pk.melsatia.PkStatusView
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.module.pk.data.RaceMode
import pkdata.GamePKInfo
import rank.RankListResult
import com.lanlatix.frame.base.Resource

/**
 * 豪气赠送PK业务接口
 */
interface GifterBattleService : FrameManager<PkStatusView> {

    fun isBattleActive(): Boolean

    fun getRemainTime(): Long
    /**
     * The nullable return type leaves callers to handle there being no mode.
     */
    fun getRaceMode(): RaceMode?

    /**
     * 开启pk
     * @param roomId 房间id
     * @param raceId pk id
     * @param raceMode pk模式
     */
    suspend fun startBattle(roomId: Long, raceId: Long, raceMode: RaceMode): Resource<Any>
    suspend fun fetchBattleInfo(battleId: Long): Resource<GamePKInfo>

    /**
     * Takes no battle id, so which battle ends is decided inside the implementation.
     */
    suspend fun endBattle(): Resource<Any>

    suspend fun fetchRankUsers():Resource<List<GifterBattleRankUserInfo>>

    /**
     * 获取排行榜
     * @param limit 分页限制
     * @param lastId 分页id
     */
    suspend fun fetchRankList(type: Int, limit: Int, lastId: Long?): Resource<RankListResult>

}
