package com.lanlatix.alrivio.module.room.data

/**
 * @param uids 已下注的玩家UID
 * @param currRoundNum 已下注的轮次
 */
data class LuckyGameBetUserList(val uids: Set<Long>, val currRoundNum: Int)
