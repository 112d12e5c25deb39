/*
 * Keys for the game entrances shown in the room's game banner.
 */
package com.lanlatix.alrivio.room.game.data

enum class GameEntranceType {
    LUCKY_FRUIT,
    RECHARGE_PACKAGE
}
