/*
 * Pairs each reward tab with an integer index; ranks use 1 to 3.
 */
package com.lanlatix.alrivio.game.rocket.data

enum class TopRewardTabIndex(val index: Int) {
    Room(-1),
    Top1(1),
    Top2(2),
    Top3(3),
    TriggeredUser(999);
}
