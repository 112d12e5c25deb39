package com.lanlatix.alrivio.oblanex.data

import com.lanlatix.alrivio.zalvovo.data.GamePlayerInfo
import com.lanlatix.alrivio.module.oblanex.data.GamePlayerResult

/**
 * Members are open so data subclasses can override them as constructor properties.
 */
open class BaseRankResult(
    open val result: GamePlayerResult,
    open val playerInfo: GamePlayerInfo?,
    open val playerResult: PlayerResult?,
    open var followed: Boolean
) {
    /** The rows show the follow button while this is false. */
    val isFollowed: Boolean get() = followed
}
