/*
 * Maps integer reward type codes to enum constants and, for some of them, to localized display
 * names. Both map and getNameBy scan entries in a line for the constant whose type equals the
 * code, and both return null when none matches. The codes are neither contiguous nor in
 * declaration order: RED_PACKET_COVER (36) is declared after LUCKY_COINS (47). A code therefore
 * cannot stand in for an ordinal or an array index.
 */
package com.lanlatix.alrivio.module.reward.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * 奖励类型
 */
enum class ProductTypeConstant(val type : Int) {
    /** 限时火箭礼物**/
    ROCKET_TIME_LIMIT_GIFT(-2),
    /** 奖杯**/
    TROPHY(-1),
    /** 金币**/
    COIN(0),
    /** VIP**/
    VIP(1),
    /** 主题**/
    THEME(2),
    /** 头像框**/
    AVATAR_FRAME(3),
    /** 座驾**/
    CAR(4),
    /** 经验**/
    EXP(5),
    /** 钻石**/
    DIAMOND(6),

    /**
     * VIP1 to VIP4 hold codes 7 to 10 and VIP5 and VIP6 hold 22 and 23, yet getNameBy gives each
     * of them the same commonui_vip name as VIP.
     */
    VIP1(7),
    /** VIP**/
    VIP2(8),
    /** VIP**/
    VIP3(9),
    /** VIP**/
    VIP4(10),
    /** 房间礼物等级提速**/
    ROOM_GIFT_LEVEL_SPEED_UP(11),
    /** 靓号**/
    GOOD_ID(12),
    /** 礼物**/
    GIFT(13),
    /** 亲密度经验**/
    INTIMACY_EXP(14),
    /** 超级礼物抽奖卷**/
    SUPER_GIFT_LOTTERY_TICKET(15),
    /** 戒指**/
    RING(16),
    /** 勋章**/
    MEDAL(20),
    /** 生日礼包**/
    BIRTHDAY_BAG(21),
    /** vip5**/
    VIP5(22),
    /** vip6**/
    VIP6(23),
    /** SVIP积分奖励**/
    SvipScoreReward(27),
    /** 游戏币**/
    GAME_COINS(30),
    /** 财富等级积分**/
    wealthLevelScoreReward(41),
    /** 幸运币**/
    LUCKY_COINS(47),
    /** 红包封面*/
    RED_PACKET_COVER(36),

    /** 动态背景 */
    MOMENT_BG(65),

    /** 聊天气泡 */
    CHAT_BUBBLE(66),

    /** 等级特效标签 */
    LEVEL_EFFECT_LABEL(100),

    /** 自定义主题 */
    CUSTOM_THEME(101),

    /** 自定义资料卡背景 */
    CUSTOM_PROFILE_BG(102),

    /** 自定义资料卡多形态 */
    CUSTOM_PROFILE_MULTIPLE_PIC(103),

    /** 自定义资料卡动态 */
    CUSTOM_PROFILE_GIF_PIC(104),

    /** 自定义礼物*/
    CUSTOM_GIFT(105),

    /** 全局跑马灯 */
    GLOBAL_BANNER(106),

    /** 抱超麦 */
    SUPER_MIC(107),

    /** 皮肤id */
    ID_SKIN(108),

    /** 房间窗帘 */
    ROOM_CURTAIN(109),

    /** 房间装饰 - 俱乐部 */
    ROOM_DECORATION_CLUB(110),

    /** 房间装饰 - 皇室 */
    ROOM_DECORATION_ROYAL(111),

    /** 官方升级全套服务 */
    OFFICIAL_UPGRADE_FULL_SERVICE(112),
    /**
     * The semicolon ends the constant list so the companion object can follow. Every type value
     * above is distinct, so find can match at most one constant.
     */
    ;

    companion object {
        /**
         * Returns null for a code that no constant carries, such as 17 or 24. JvmStatic lets Java
         * callers reach it without going through Companion.
         */
        @JvmStatic
        fun map(type: Int) = entries.find { it.type == type }

        /**
         * Yields null only for an unknown code. A known type with no name mapped yields an empty
         * string, so callers can tell an unknown code from an unnamed one.
         */
        @JvmStatic
        fun getNameBy(type: Int): String? {
            val productType = entries.find { it.type == type } ?: return null
            // The when is used as a return value and has no else branch, so it must cover every
            // constant; adding a constant without a branch here will not compile.
            return when (productType) {
                // Shares the commonui_gift string with GIFT, so the two types are shown under the
                // same name.
                ROCKET_TIME_LIMIT_GIFT -> ResourceUtils.getString(R.string.commonui_gift)
                TROPHY -> ResourceUtils.getString(R.string.commonui_trophy)
                COIN -> ResourceUtils.getString(R.string.commonui_coin)
                VIP -> ResourceUtils.getString(R.string.commonui_vip)
                THEME -> ResourceUtils.getString(R.string.commonui_theme)
                AVATAR_FRAME -> ResourceUtils.getString(R.string.commonui_avatar_frame)
                CAR -> ResourceUtils.getString(R.string.commonui_car)
                EXP -> ResourceUtils.getString(R.string.commonui_exp)
                VIP1 -> ResourceUtils.getString(R.string.commonui_vip)
                VIP2 -> ResourceUtils.getString(R.string.commonui_vip)
                VIP3 -> ResourceUtils.getString(R.string.commonui_vip)
                VIP4 -> ResourceUtils.getString(R.string.commonui_vip)
                ROOM_GIFT_LEVEL_SPEED_UP -> ResourceUtils.getString(R.string.commonui_roomgift_level_speedup)
                GOOD_ID -> ResourceUtils.getString(R.string.commonui_good_id)
                GIFT -> ResourceUtils.getString(R.string.commonui_gift)
                INTIMACY_EXP -> ResourceUtils.getString(R.string.commonui_intimacy_exp)
                SUPER_GIFT_LOTTERY_TICKET -> ResourceUtils.getString(R.string.commonui_super_gift_lottery_ticket)
                RING -> ResourceUtils.getString(R.string.commonui_ring)
                MEDAL -> ResourceUtils.getString(R.string.commonui_medal)
                BIRTHDAY_BAG -> ResourceUtils.getString(R.string.commonui_birthday_bag)
                VIP5 -> ResourceUtils.getString(R.string.commonui_vip)
                VIP6 -> ResourceUtils.getString(R.string.commonui_vip)
                DIAMOND -> ResourceUtils.getString(R.string.commonui_blue_diamond)
                GAME_COINS -> ResourceUtils.getString(R.string.commonui_game_coin)
                // From here on each branch returns an empty string, so getNameBy(65) gives ""
                // while getNameBy(17) gives null.
                SvipScoreReward -> ""
                wealthLevelScoreReward -> ""
                LUCKY_COINS -> ""
                RED_PACKET_COVER -> ""
                MOMENT_BG -> ""
                CHAT_BUBBLE -> ""
                LEVEL_EFFECT_LABEL -> ""
                CUSTOM_PROFILE_BG -> ""
                CUSTOM_PROFILE_MULTIPLE_PIC -> ""
                CUSTOM_PROFILE_GIF_PIC -> ""
                ID_SKIN -> ""
                CUSTOM_THEME -> ""
                ROOM_CURTAIN -> ""
                CUSTOM_GIFT -> ""
                GLOBAL_BANNER -> ""
                SUPER_MIC -> ""
                ROOM_DECORATION_CLUB -> ""
                ROOM_DECORATION_ROYAL -> ""
                OFFICIAL_UPGRADE_FULL_SERVICE -> ""
            }
        }
    }
}
