package com.lanlatix.alrivio.module.pk.data

/**
 * Maps each PK game type to the integer code stored in value, with UNKNOW as -1.
 */
enum class GamePKType(val value: Int) {
    UNKNOW(-1),
    MIC_CHARM(1),
    LUCKY_FRUIT(2),
    SLOT(3),
    FISHING(4),
    TEEN_PATTI(5),
    NEW_GREEDY(6),
    SUPPER_WINNER(7),
    LUDO(8),
    SUPER_GIFT(9),
    GREEDY_PRO(10),
    RUSSIAN_ROULETTE(11),
    TEXAS_COWBOY(12),
    GREEDY_BOX(13),
    GIFTER_BATTLE(14),
    JACKPOT_SLOT(15),
    DRAGON_TIGER_FIGHT(16),
    GREEDY_PERSONAL(17),
    UEFA(18),
    IPL(19),
    ROCKET_CRUSH(20),
    ZEUS_GRID_SLOT(21),
    ;

    companion object {
        /**
         * A null or unmatched code gives null, not UNKNOW. For example, fromValue(22) returns
         * null, while fromValue(-1) returns UNKNOW.
         */
        fun fromValue(value: Int?): GamePKType? {
            return entries.firstOrNull { it.value == value }
        }
    }
}
