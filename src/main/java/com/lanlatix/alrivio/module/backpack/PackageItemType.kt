package com.lanlatix.alrivio.module.backpack

/**
 * What a backpack item is (UserPackageInfo.type). The server's codes are not in the tree: these
 * are chosen, and the server stand-in uses the same.
 */
enum class PackageItemType(val type: Int) {
    GIFT(1),
    GOOD(2),
    EXP(3),
    VIP1(4),
    VIP2(5),
    VIP3(6),
    VIP4(7),
    VIP5(8),
    VIP6(9),
    CUSTOM_ID(10),
    LETTER_ID(11);

    companion object {
        /** The item type of a code; null for a code this app does not know. */
        fun fromValue(type: Int): PackageItemType? = entries.firstOrNull { it.type == type }

        fun from(type: Int): PackageItemType? = fromValue(type)
    }
}
