/*
 * Maps integer message codes to named anchor message kinds and finds a kind by its code. The codes
 * are not contiguous (6, 10 to 12, 16, 17 and 21 are absent), so lookup compares the stored value,
 * never the ordinal.
 */
package com.lanlatix.alrivio.module.anchor.data

enum class AnchorMessageType(val type: Int) {
    ANCHOR_INVITE(0),
    ANCHOR_COST_REMOVED(1),
    ANCHOR_APPLY_EXIT_AGENCY(2),
    ANCHOR_REVOKE_EXIT_AGENCY(3),
    ANCHOR_FAILED_EXIT_AGENCY(4),
    ANCHOR_BE_REPORTED(5),
    SUPER_GIFT_ENERGY_BOX(7),
    MESSAGE_BECOME_SUPER_SUPPORTER(8),
    MESSAGE_SALARY_ACK(9),
    LEVEL_UPGRADE_TO_REWARD_CONSTRAINT_PLACE(13),
    ANCHOR_SUCCESS_EXIT_AGENCY(14),
    ANCHOR_FAILED_EXIT_AGENCY_V2(15),
    SVIP_LEVEL_CHANGE_REWARD(18),
    SVIP_LEVEL_CHANGE_NOTIFY(19),
    SVIP_DAILY_REWARD(20),
    BigRMysteryPackage(22),
    SUPPORTER_WHATSAPP_NOTIFY(23),
    WEALTHY_LEVEL_CHANGE_NOTIFY(24),
    LUCKY_GIFT_JACKPOT_RANK_NOTIFY(25),
    ;

    companion object {
        /**
         * Scans the constants in declaration order and returns the first whose type equals the
         * argument; unknown codes, including the gaps, give null.
         */
        fun findByType(type: Int): AnchorMessageType? {
            for (item in values()) {
                if (item.type == type) {
                    return item
                }
            }
            return null
        }
    }
}
