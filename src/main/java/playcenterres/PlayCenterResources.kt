/*
 * Resolves the drawable and string resources for the play centre's party and setting tiles from
 * their type enums. Each of the four lookups is a when over the whole enum with no fallback. The
 * icon and title of a type come from two separate functions, which have to be kept in step by
 * hand.
 */
package playcenterres

import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterPartyType
import com.lanlatix.alrivio.module.room.playcenter.data.RoomPlayCenterSettingType

/**
 * The icon and title of each party and setting tile of the room's play centre (PartyEntranceAdapter,
 * SettingEntranceAdapter). A tile that carries activity-tool data shows the server's icon and name
 * instead.
 */
object PlayCenterResources {

    /**
     * Exhaustive over RoomPlayCenterPartyType, so a new party type fails to compile until it gets
     * an icon here and a title in getPartyTitleRes.
     */
    fun getPartyIconRes(type: RoomPlayCenterPartyType): Int = when (type) {
        RoomPlayCenterPartyType.RED_PACKET -> R.drawable.play_center_red_packet_ic
        RoomPlayCenterPartyType.MIC_PK -> R.drawable.play_center_mic_pk_ic
        RoomPlayCenterPartyType.SINGLE_PK -> R.drawable.play_center_single_pk_ic
        RoomPlayCenterPartyType.TEAM_PK -> R.drawable.play_center_team_pk_ic
        RoomPlayCenterPartyType.WEDDING_PRIVILEGE -> R.drawable.play_center_wedding_privilege_ic
        RoomPlayCenterPartyType.CHAT_MATCH -> R.drawable.play_center_chat_match_ic
        // The two CP activity types keep separate art: the timer uses a room_ drawable and the
        // entrance a play_center_ one.
        RoomPlayCenterPartyType.CP_ACTIVITY_TIMER -> R.drawable.room_play_center_timer_ic
        RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE -> R.drawable.play_center_cp_activity_ic
        RoomPlayCenterPartyType.GAME_PK -> R.drawable.play_center_game_pk_ic
        RoomPlayCenterPartyType.LUCKY_NUMBER -> R.drawable.play_center_lucky_number_ic
        RoomPlayCenterPartyType.DICE -> R.drawable.play_center_dice_ic
        RoomPlayCenterPartyType.FINGER_GUESSING -> R.drawable.play_center_finger_guess_ic
        RoomPlayCenterPartyType.GIFTER_BATTLE -> R.drawable.play_center_gifter_battle_ic
    }

    /**
     * Same thirteen types in the same order as getPartyIconRes, so a pair of lines for one type
     * can be checked side by side.
     */
    fun getPartyTitleRes(type: RoomPlayCenterPartyType): Int = when (type) {
        RoomPlayCenterPartyType.RED_PACKET -> R.string.play_center_red_packet
        RoomPlayCenterPartyType.MIC_PK -> R.string.play_center_mic_pk
        RoomPlayCenterPartyType.SINGLE_PK -> R.string.play_center_single_pk
        RoomPlayCenterPartyType.TEAM_PK -> R.string.play_center_team_pk
        RoomPlayCenterPartyType.WEDDING_PRIVILEGE -> R.string.play_center_wedding_privilege
        RoomPlayCenterPartyType.CHAT_MATCH -> R.string.play_center_chat_match
        // This title, and those of GAME_PK and GIFTER_BATTLE, use strings outside the play_center_
        // names. Their text is whatever those resources hold.
        RoomPlayCenterPartyType.CP_ACTIVITY_TIMER -> R.string.room_activity_timer
        RoomPlayCenterPartyType.CP_ACTIVITY_ENTRANCE -> R.string.play_center_cp_activity
        RoomPlayCenterPartyType.GAME_PK -> R.string.room_game_pk
        RoomPlayCenterPartyType.LUCKY_NUMBER -> R.string.play_center_lucky_number
        RoomPlayCenterPartyType.DICE -> R.string.play_center_dice
        RoomPlayCenterPartyType.FINGER_GUESSING -> R.string.play_center_finger_guess
        RoomPlayCenterPartyType.GIFTER_BATTLE -> R.string.game_type_gifter_battle
    }

    /**
     * The when has two branches and no else, so the setting enum has exactly two values. A third
     * value must be added here and in getSettingTitleRes before the code compiles.
     */
    fun getSettingIconRes(type: RoomPlayCenterSettingType): Int = when (type) {
        RoomPlayCenterSettingType.ROOM_SETTING -> R.drawable.play_center_room_setting_ic
        RoomPlayCenterSettingType.SOUND_EFFECT -> R.drawable.play_center_sound_effect_ic
    }

    /**
     * Pairs with getSettingIconRes: ROOM_SETTING shows room_setting, and SOUND_EFFECT shows
     * room_sound_effect.
     */
    fun getSettingTitleRes(type: RoomPlayCenterSettingType): Int = when (type) {
        RoomPlayCenterSettingType.ROOM_SETTING -> R.string.room_setting
        RoomPlayCenterSettingType.SOUND_EFFECT -> R.string.room_sound_effect
    }
}
