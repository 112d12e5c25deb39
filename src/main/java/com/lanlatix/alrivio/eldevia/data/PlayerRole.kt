/*
 * Roles a user can hold in a game, from not joined to starter.
 */
package com.lanlatix.alrivio.eldevia.data

enum class PlayerRole {
    /**
     * 未加入游戏
     */
    NONE,

    /**
     * 观众
     */
    AUDIENCE,

    /**
     * 玩家
     */
    PLAYER,

    /**
     * 发起者
     */
    STARTER
}
