/*
 * Maps a play centre game type to the drawable and string resource of its tile. Icons are shared
 * between related games and fall back to a generic picture, while names give each type its own
 * string. So two tiles can show the same picture yet read differently.
 */
package playcentergame

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterGameType

/**
 * The icon and name of each game tile of the room's play centre (PlayCenterGameAdapter). The
 * server's sub type picks no other art in this tree: every sub type of a game shares its tile.
 */
object PlayCenterGameUtils {

    /**
     * Types not listed, such as FISHING, TEEN_PATTI or UEFA, reach the else branch and get
     * play_center_game_ic. A new game type therefore shows the generic icon without any change
     * here.
     */
    fun getIconRes(type: RoomPlayCenterGameType, subType: String?): Int = when (type) {
        RoomPlayCenterGameType.LUCKY_FRUIT -> R.drawable.room_play_center_lucky_fruit_ic
        // These four slot types share one picture. For example, MINI_SLOT returns
        // room_play_center_slot_ic here but play_center_mini_slot from getNameRes.
        RoomPlayCenterGameType.SLOT, RoomPlayCenterGameType.JACKPOT_SLOT, RoomPlayCenterGameType.MINI_SLOT,
        RoomPlayCenterGameType.ZEUS_GRID_SLOT -> R.drawable.room_play_center_slot_ic
        // Both roulettes show the same icon but keep separate names in getNameRes.
        RoomPlayCenterGameType.ROULETTE, RoomPlayCenterGameType.RUSSIAN_ROULETTE -> R.drawable.play_center_roulette_ic
        RoomPlayCenterGameType.SUPER_GIFT -> R.drawable.play_center_super_gift_ic
        RoomPlayCenterGameType.LUDO -> R.drawable.play_center_ludo_ic
        else -> R.drawable.play_center_game_ic
    }

    /**
     * There is no else branch, so the when must list every game type to compile. Unlike
     * getIconRes, adding a type to RoomPlayCenterGameType breaks the build here until the type is
     * given a string.
     */
    fun getNameRes(type: RoomPlayCenterGameType, subType: String?): Int = when (type) {
        RoomPlayCenterGameType.LUCKY_FRUIT -> R.string.play_center_lucky_fruit
        RoomPlayCenterGameType.SLOT -> R.string.play_center_slot
        RoomPlayCenterGameType.ROULETTE -> R.string.play_center_roulette
        RoomPlayCenterGameType.SUPER_GIFT -> R.string.play_center_super_gift
        RoomPlayCenterGameType.LUDO -> R.string.play_center_ludo
        RoomPlayCenterGameType.FISHING -> R.string.play_center_fishing
        RoomPlayCenterGameType.TEEN_PATTI -> R.string.play_center_teen_patti
        RoomPlayCenterGameType.NEW_GREEDY -> R.string.play_center_new_greedy
        RoomPlayCenterGameType.GREEDY_PRO -> R.string.play_center_greedy_pro
        RoomPlayCenterGameType.RUSSIAN_ROULETTE -> R.string.play_center_russian_roulette
        RoomPlayCenterGameType.TEXAS_COWBOY -> R.string.play_center_texas_cowboy
        RoomPlayCenterGameType.GREEDY_BOX -> R.string.play_center_greedy_box
        RoomPlayCenterGameType.JACKPOT_SLOT -> R.string.play_center_jackpot_slot
        RoomPlayCenterGameType.DRAGON_TIGER_FIGHT -> R.string.play_center_dragon_tiger_fight
        RoomPlayCenterGameType.MINI_SLOT -> R.string.play_center_mini_slot
        RoomPlayCenterGameType.GREEDY_PERSONAL -> R.string.play_center_greedy_personal
        RoomPlayCenterGameType.UEFA -> R.string.play_center_uefa
        RoomPlayCenterGameType.ROCKET_CRUSH -> R.string.play_center_rocket_crush
        RoomPlayCenterGameType.ZEUS_GRID_SLOT -> R.string.play_center_zeus_grid_slot
    }
}
