package com.lanlatix.alrivio.zalvovo.data

import com.google.gson.annotations.SerializedName

/**
 * The socket notify of a cocos game table whose players changed (joined, left, matched, match failed):
 * the table's config, its seats in order, and a sequence number that grows per table, so the managers drop
 * a notify older than the last one handled. message is the text shown when the match fails.
 */
data class PlayerChangedNotify(
    @SerializedName("seqId") val seqId: Long = 0L,
    @SerializedName("configInfo") val configInfo: GameConfigInfo = GameConfigInfo(),
    @SerializedName("gamePlayerInfoList") val gamePlayerInfoList: List<GamePlayerInfo> = emptyList(),
    @SerializedName("message") val message: String = "",
) {
    /** The seat of `uid`, null when that user has none. */
    fun getSelfPlayerInfo(uid: Long): GamePlayerInfo? = gamePlayerInfoList.firstOrNull { it.isSelf(uid) }
}
