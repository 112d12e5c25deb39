package com.lanlatix.alrivio.module.newludo.data

/**
 * A tab of the Ludo rule page: the new Ludo pages open WebUrlConfig.ludoRuleH5Url with `?index=` [tab] for the
 * mode or magic option whose help was tapped. Values CHOSEN (the tree names only the tabs; the room Ludo opens
 * the quick rules at index 1 and the classic ones at 0).
 */
enum class GameRuleTab(val tab: Int) {
    CLASSIC(0),
    QUICK(1),
    SURVIVE(2),
    MAGIC(3),
    POWER(4)
}
