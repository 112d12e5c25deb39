/*
 * Lists decoration items and feature switches as enum entries, each with an Int code and a flag
 * marking it as a switch. The companion resolves entries from a code or a game name and builds
 * fixed groups of them. The lucky-game groups derive lazily from LuckyGameType, so they are
 * computed once, on first access. Across a Parcel an entry travels as its name, not its code.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

import android.os.Parcel
import android.os.Parcelable
import com.lanlatix.alrivio.module.game.LuckyGameType

/**
 * isSwitchDecor defaults to false, so only entries that pass true count as switches.
 */
enum class DecorType(val value: Int, val isSwitchDecor: Boolean = false) : Parcelable {
    /**
     * EMPTY's -1 sits below every other entry's code.
     */
    EMPTY(-1),
    AVATAR_FRAME(0),
    HIGH_POTENTIAL_VIBRATION_PROMPT(6, true),
    USER_ROOM_GIFT_LEVEL_UP_SPEEDUP(7),
    USER_WHATSAPP_NUMBER(8),
    USER_INVISIBLE_JOIN(13, true),
    CHAT_AI_ENTRY(14, true),

    // 福果
    LUCKY_FRUIT_ENTRY(21, true),

    // 爆金花
    JACKPOT_ENTRY(22, true),

    // 锦鲤嘉年华
    SUPER_WINNER(23, true),

    // 留香礼物
    SUPER_GIFT(24, true),

    // 视频连麦
    PK_1V1(26, true),

    GIFT_EFFECT(27, true),
    CAR_EFFECT(28, true),
    RED_PACKET_DIALOG(29, true),
    PUBLIC_SCREEN(30, true),

    // 打招呼消息
    ACCEPT_GREETING_MSG(31, true),

    // 好友消息
    ACCEPT_FRIEND_MSG(32, true),

    // 关注用户消息
    ACCEPT_FOLLOWING_USER_MSG(33, true),

    // 钓鱼
    FISHING_GAME(35),

    TEEN_PATTI(36, true),

    // 新用户购买
    BUY_NEW_USER(39, true),

    // 新贪吃蛇
    NEW_GREEDY(40, true),

    // 超级vip开关
    SVIP_USER_SWITCH(41, true),

    // 贪吃蛇Pro
    GREEDY_PRO(42, true),

    // 首页显示CP护卫开关
    SHOW_CP_GUARD_SWITCH(43, true),

    // 房间PK开关
    ROOM_PK(46, true),

    // 1V1 PK开关
    SINGLE_PK(47, true),

    // 找人匹配功能开关
    CHAT_MATCH(48, true),

    // 活动标签
    ACTIVITY_TAG(50),

    USER_UPLOAD_COVER(70),

    USER_GUILD_SWITCH(71, true),

    // 公会标签
    GUILD_TAG(72),

    /**
     * Declaration order does not follow value (53 comes after 72), which only affects the
     * iteration order of entries and their ordinals.
     */
    RUSSIAN_ROULETTE(53, true),

    TEXAS_COWBOY(61, true),

    GREEDY_BOX(62, true),

    // 土豪榜
    BILLIONAIRE_RANK(63, false),

    // 大R用户进场
    BIG_R_ENTER(65, false),

    // 金元宝
    JACKPOT_SLOT(66, true),

    // 龙虎斗
    DRAGON_TIGER_FIGHT(67, true),

    // 小五局开关
    SHOW_MINI_SLOT(68, true),

    GREEDY_PERSONAL(73, true),

    //lucky足球开关
    UEFA(75, true),

    // 泰坦开关
    ZEUS_GRID_SLOT(76, true),

    CHAT_BUBBLE(113 /*气泡*/),
    ENTRY_EFFECTS(114 /*入场特效*/),
    INFORMATION_CARD(115 /*资料卡*/),
    MIC_VOICEPRINT(116 /*麦位声纹*/),
    ROCKET_CRUSH(118,true),

    MOMENT_BG(112 /*动态背景*/),

    // 麦上动效
    SPECIAL_MIC_ANIMATION(104, false),

    // 背景动画
    PROFILE_BG_CONFIG(105, false),

    // 消息文字颜色
    MESSAGE_TEXT_COLOR(108, false),

    // 背景音乐
    PROFILE_MUSIC(106, false),

    // 动效切换开关
    EFFECT_SWITCH(110, true),

    // 活动标签
    ACTIVITY_LABEL(119),

    // 概率玩法房间tab
    PROBABILITY_GAME_ROOM_TAB(120, true),

    // 幸运礼物派彩大额特效
    ENABLE_LUCKY_GIFT_BIG_WIN_EFFECT(121, true),

    // 幸运礼物Combo音效
    ENABLE_LUCKY_GIFT_COMBO_MUSIC(122, true);

    override fun describeContents(): Int = 0

    /**
     * Only the name is written; value and isSwitchDecor come back from the matching entry on read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DecorType> = object : Parcelable.Creator<DecorType> {
            // A name that matches no entry makes valueOf throw IllegalArgumentException; orEmpty
            // only keeps null from reaching it.
            override fun createFromParcel(parcel: Parcel): DecorType = DecorType.valueOf(parcel.readString().orEmpty())
            override fun newArray(size: Int): Array<DecorType?> = arrayOfNulls(size)
        }

        /**
         * Linear search; codes are distinct, so 13 gives USER_INVISIBLE_JOIN and 9, used by no
         * entry, gives null.
         */
        fun fromValue(value: Int): DecorType? {
            return DecorType.entries.find { it.value == value }
        }

        /**
         * Input is upper-cased first, so "mini_slot" gives SHOW_MINI_SLOT. Some names differ from
         * their entry, as "JACKPOT" maps to JACKPOT_ENTRY and "LUCKY_FOOTBALL" to UEFA, and
         * unlisted names give null.
         */
        fun fromGameName(game: String): DecorType? {
            return when (game.uppercase()) {
                "FISHING_GAME" -> FISHING_GAME
                "MINI_SLOT" -> SHOW_MINI_SLOT
                "GREEDY_BOX" -> GREEDY_BOX
                "NEW_GREEDY" -> NEW_GREEDY
                "TEXAS_COWBOY" -> TEXAS_COWBOY
                "TEEN_PATTI" -> TEEN_PATTI
                "DRAGON_TIGER_FIGHT" -> DRAGON_TIGER_FIGHT
                "JACKPOT_SLOT" -> JACKPOT_SLOT
                "SUPER_WINNER" -> SUPER_WINNER
                "JACKPOT" -> JACKPOT_ENTRY
                "SUPER_GIFT" -> SUPER_GIFT
                "LUCKY_FRUIT" -> LUCKY_FRUIT_ENTRY
                "GREEDY_PRO" -> GREEDY_PRO
                "LUCKY_FOOTBALL" -> UEFA
                "RUSSIAN_ROULETTE" -> RUSSIAN_ROULETTE
                "ROCKET_CRUSH" -> ROCKET_CRUSH
                else -> null
            }
        }

        /**
         * Takes each LuckyGameType's decorType, drops nulls and caches the set;
         * getGameSwitchTypes, NO_TIME_OUT_DECOR_TYPE and defaultTypes build on it.
         */
        val LUCKY_GAME_DECOR_TYPES: Set<DecorType> by lazy {
            LuckyGameType.allGameTypes().asSequence().mapNotNull { it.decorType }.toSet()
        }

        /**
         * A getter, so each read builds a new two-element list.
         */
        val luckyEntryTypes: List<DecorType>
            get() = listOf(LUCKY_FRUIT_ENTRY, UEFA)

        /**
         * The game switches the settings page lists: the lucky games' decor types.
         */
        fun getGameSwitchTypes(): List<DecorType> = LUCKY_GAME_DECOR_TYPES.toList()

        /**
         * Resolves to the very set instance held by LUCKY_GAME_DECOR_TYPES.
         */
        val NO_TIME_OUT_DECOR_TYPE: Set<DecorType> by lazy { LUCKY_GAME_DECOR_TYPES }

        /**
         * The switches the room's headlines are checked against (the lucky games' and the super
         * gift's, see HeadlineViewModel), loaded when the headline bar opens.
         */
        fun defaultTypes(): Set<DecorType> = LUCKY_GAME_DECOR_TYPES + SUPER_GIFT

        /**
         * The four entries with codes 104, 105, 106 and 108, all declared as non-switches.
         */
        val WEALTH_LEVEL_DECOR_TYPES: Set<DecorType> by lazy {
            setOf(
                SPECIAL_MIC_ANIMATION,
                PROFILE_BG_CONFIG,
                MESSAGE_TEXT_COLOR,
                PROFILE_MUSIC
            )
        }
    }
}
