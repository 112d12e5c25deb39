package com.lanlatix.alrivio.module.gift.data

/**
 * Kinds of gift list page. Entries have no explicit code, so their ordinals shift if the entries
 * are reordered.
 */
enum class GiftPageType {
    /**
     * Unknown
     */
    UN_KNOW,
    /**
     * Normal gift list
     */
    NORMAL,
    /**
     * Activity gift list
     */
    ACTIVITY,
    /**
     * VIP gift
     */
    VIP,
    /**
     * Customize gift
     */
    CUSTOMIZE,
    /**
     * Flag gift
     */
    FLAG,
    /**
     * Exclusive gift
     */
    EXCLUSIVE,
    /**
     * The gift list of the backpack section
     */
    BACKPACK,

    /**
     * Prank gift
     */
    TRICK,
    /**
     *  lucky gift
     */
    LUCKY,

    /**
     * Recent gifts
     */
    RECENT,
}
