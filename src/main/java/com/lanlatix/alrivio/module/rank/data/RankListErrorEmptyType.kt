package com.lanlatix.alrivio.module.rank.data

/**
 * Why a rank list shows its one placeholder row instead of entries: the board is empty, or it
 * could not be loaded.
 */
enum class RankListErrorEmptyType {
    ListEmpty,
    NetError,
}
