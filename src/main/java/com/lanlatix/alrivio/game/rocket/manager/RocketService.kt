package com.lanlatix.alrivio.game.rocket.manager

import app.rocket2.RocketInfo
import app.rocket2.RocketRewardRecordRes
import app.rocket3.RocketPanelCallback
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import rocket.RocketUserRewardInfo

/** The room rocket as its panel and view model use it; [RocketManager] is it. */
interface RocketService : FrameManager<RocketPanelCallback> {
    suspend fun getRocketRewardInfoByLevel(level: RocketLevel): Resource<RocketUserRewardInfo>

    suspend fun getRocketInfo(init: Boolean): Resource<RocketInfo>

    suspend fun getRocketTopUser(level: RocketLevel): Resource<List<RocketRankUserInfo>>

    suspend fun downloadLaunchPadEffectPath(): Resource<WeFile>

    suspend fun downloadLaunchPadRocketEffectPath(level: RocketLevel): Resource<WeFile>

    fun getRocketLevelIds(): List<Long>

    suspend fun getRocketRewardRecord(page: Int, pageSize: Int): Resource<RocketRewardRecordRes>

    /** The room's progress towards [level], in percent. */
    fun getProgress(level: RocketLevel): Int
}

private val instance by lazy { RocketManager() }

/** The one rocket manager of the app, made on first use. */
fun getRocketManager(): RocketManager = instance

fun rocketService(): RocketService = instance
