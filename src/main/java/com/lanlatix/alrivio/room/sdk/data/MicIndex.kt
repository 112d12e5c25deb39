/*
 * Maps seat positions to enum constants: OWNER is position 0, MIC_1 to MIC_8 are positions 1 to 8,
 * and MIC_OFF (-1) marks a user who is not seated.
 */
package com.lanlatix.alrivio.room.sdk.data

enum class MicIndex(val index: Int) {
    MIC_OFF(-1), // 表示未上麦

    OWNER(0), // 房主麦位
    MIC_1(1),
    MIC_2(2),
    MIC_3(3),
    MIC_4(4),
    MIC_5(5),
    MIC_6(6),
    MIC_7(7),
    MIC_8(8);

    companion object {
        const val MIC_INDEX_TOTAL_COUNT = 9 // 麦位总数，默认最多9个麦位
        const val MIC_INDEX_EXCLUDE_OWNER_COUNT = 8 // 除了房主之外的麦位个数

        /**
         * Any index outside 0..8, such as -1 or 9, yields MIC_OFF.
         */
        fun fromIndex(index: Int): MicIndex {
            return when(index) {
                0 -> OWNER
                1 -> MIC_1
                2 -> MIC_2
                3 -> MIC_3
                4 -> MIC_4
                5 -> MIC_5
                6 -> MIC_6
                7 -> MIC_7
                8 -> MIC_8
                else -> MIC_OFF
            }
        }
    }
}
