/*
 * Maps each mic seat to the integer index used for it, with MIC_OFF as the fallback for unknown
 * values, plus layout and seat-count constants.
 */
package com.lanlatix.alrivio.module.room.sdk.data

enum class MicIndex(val index: Int) {
    MIC_OFF(-1),
    OWNER(127),
    MIC_1(1),
    MIC_2(2),
    MIC_3(3),
    MIC_4(4),
    MIC_5(5),
    MIC_6(6),
    MIC_7(7),
    MIC_8(8),
    /**
     * SUPER_MIC takes index 9, so from MIC_9 onward each entry's index is one above its number,
     * e.g. MIC_9 is 10 and MIC_20 is 21.
     */
    SUPER_MIC(9),
    MIC_9(10),
    MIC_10(11),
    MIC_11(12),
    MIC_12(13),
    MIC_13(14),
    MIC_14(15),
    MIC_15(16),
    MIC_16(17),
    MIC_17(18),
    MIC_18(19),
    MIC_19(20),
    MIC_20(21),
    ASSIGN_BY_REMOTE(0); // 表示由 Remote 端决定

    companion object {

        // 麦位布局 四列
        const val MIC_LAYOUT_FOUR_COLUMN = 4

        // 麦位布局 五列
        const val MIC_LAYOUT_FIVE_COLUMN = 5
        
        // 增加麦位计数(标识开启送神麦)
        const val MIC_SUPER_DELUXE_OPEN = 2

        // 麦位总数 (包括房主)
        const val MIC_INDEX_TOTAL_COUNT = 9

        // 麦位总数 (不包括房主)
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8

        /**
         * Linear search over entries; e.g. 10 returns MIC_9, while an unlisted value such as 22
         * returns MIC_OFF.
         */
        fun findByIndex(indexValue: Int): MicIndex {
            return entries.find { it.index == indexValue } ?: MIC_OFF
        }
    }
}
