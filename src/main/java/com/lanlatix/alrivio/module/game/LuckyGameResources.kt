/*
 * Maps a lucky-game type to the drawable shown as its icon and the string shown as its name. Both
 * lookups switch on the game's type value and cover the same games. They share one special case:
 * for UEFA, a cricket config picks the IPL assets. A null or unlisted game yields 0.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.game.data.UefaType

object LuckyGameResources {

    /**
     * Matches on the type value the game carries rather than on the enum entry, so a null game
     * falls to the else branch. That 0 is Android's null resource id, so callers must check for it
     * before loading a drawable.
     */
    fun getGameIconRes(
        type: LuckyGameType?,
        configType: String?
    ): Int {
        return when (type?.type) {
            LuckyGameType.LUCKY_FRUIT.type -> R.drawable.room_play_center_lucky_fruit_ic
            LuckyGameType.JACKPOT.type -> R.drawable.room_play_center_slot_ic
            LuckyGameType.FISHING_GAME.type -> R.drawable.common_fishing_ic
            LuckyGameType.TEEN_PATTI.type ->R.drawable.common_teen_patti_ic
                LuckyGameType.LUCKY_PRO.type-> R.drawable.common_greedy_lama
                LuckyGameType.GREEDY_PRO.type -> R.drawable.common_greedy_pro_ic
                LuckyGameType.RUSSIAN_ROULETTE.type -> R.drawable.common_russian_roulette_ic
                LuckyGameType.TEXAS_COWBOY.type -> R.drawable.common_texas_cowboy_ic
                LuckyGameType.GREEDY_BOX.type -> R.drawable.common_greedy_box
                LuckyGameType.JACKPOT_SLOT.type -> R.drawable.common_jackpot_slot_ic
                LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.drawable.common_dragon_tiger_ic
            LuckyGameType.MINI_SLOT.type -> R.drawable.room_game_mini_slot_ic
            LuckyGameType.LUCKY_77.type -> R.drawable.common_greedy_personal_ic
            LuckyGameType.ZEUS_GRID_SLOT.type -> R.drawable.common_game_zeus_grid_slot_ic
            // Only an exact match with the cricket config string selects the IPL icon; a null or
            // any other configType gets the UEFA icon.
            LuckyGameType.UEFA.type -> if (configType == UefaType.CRICKET.configTypes) R.drawable.room_game_ipl_ic else R.drawable.room_game_uefa_ic
            LuckyGameType.ROCKET_CRUSH.type -> R.drawable.common_rocket_crush_ic
            else -> 0
        }
    }

    /**
     * Mirrors getGameIconRes branch for branch. A game added to one when but not the other ends up
     * with an icon but a 0 name, or the reverse.
     */
    fun getGameNameRes(
        type: LuckyGameType?,
        configType: String?,
    ): Int {
        return when (type?.type) {
            LuckyGameType.LUCKY_FRUIT.type -> R.string.common_luck_fruit
            LuckyGameType.JACKPOT.type -> R.string.common_slot
            LuckyGameType.FISHING_GAME.type -> R.string.common_fishing
            LuckyGameType.TEEN_PATTI.type -> R.string.common_teen_patti
                LuckyGameType.LUCKY_PRO.type -> R.string.common_greedy_lama
                LuckyGameType.GREEDY_PRO.type -> R.string.common_greedy_pro
                LuckyGameType.RUSSIAN_ROULETTE.type -> R.string.common_russian_roulette
                LuckyGameType.TEXAS_COWBOY.type -> R.string.common_texas_cowboy
                LuckyGameType.GREEDY_BOX.type -> R.string.common_greedy_box
                LuckyGameType.JACKPOT_SLOT.type -> R.string.common_jackpot_slot
                LuckyGameType.DRAGON_TIGER_FIGHT.type -> R.string.common_dragon_tiger_fight
            LuckyGameType.MINI_SLOT.type -> R.string.common_mini_slot
            LuckyGameType.LUCKY_77.type -> R.string.common_greedy_personal
            LuckyGameType.ZEUS_GRID_SLOT.type -> R.string.common_zeus_grid_slot
            // Uses the same cricket test as the icon lookup, so a UEFA entry's icon and label
            // always agree.
            LuckyGameType.UEFA.type -> if (configType == UefaType.CRICKET.configTypes) R.string.room_game_ipl else R.string.room_game_uefa
            LuckyGameType.ROCKET_CRUSH.type -> R.string.common_rocket_crush
            else -> 0
        }
    }
}
