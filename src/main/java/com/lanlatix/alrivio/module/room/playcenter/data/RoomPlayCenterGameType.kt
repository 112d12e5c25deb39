/*
 * Lists the game kinds a play center entrance can carry. Entrances parcel these by constant name,
 * so renaming one changes what is stored.
 */
package com.lanlatix.alrivio.module.room.playcenter.data

enum class RoomPlayCenterGameType {
    LUCKY_FRUIT,
    SLOT,
    ROULETTE,
    SUPER_GIFT,
    LUDO,
    FISHING,
    TEEN_PATTI,
    NEW_GREEDY,
    GREEDY_PRO,
    RUSSIAN_ROULETTE,
    TEXAS_COWBOY,
    GREEDY_BOX,
    JACKPOT_SLOT,
    DRAGON_TIGER_FIGHT,
    MINI_SLOT,
    GREEDY_PERSONAL,
    UEFA,
    ROCKET_CRUSH,
    ZEUS_GRID_SLOT,
}
