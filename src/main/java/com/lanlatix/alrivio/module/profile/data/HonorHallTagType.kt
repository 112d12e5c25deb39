/*
 * Maps goods extra type codes 2 to 10 onto honor hall tag entries. Each entry has a description.
 */
package com.lanlatix.alrivio.module.profile.data

/**
 * 荣耀殿堂标签type定义
 */
@Suppress("unused")
enum class HonorHallTagType(val goodsExtraType: Int, val desc: String) {
    HONOR_HALL_TAG_SUPREME_TYCOON(2, "荣耀殿堂-实力大使标签-Supreme_Tycoon"),
    HONOR_HALL_TAG_WEALTH_MAGNATE(3, "荣耀殿堂-实力大使标签-Wealth_Magnate"),
    HONOR_HALL_TAG_EMERGING_AFFLUENT(4, "荣耀殿堂-实力大使标签-Emerging_Affluent"),
    HONOR_HALL_TAG_VISIONARY_PHILANTHROPIST(5, "荣耀殿堂-慈善大使-Visionary_Philanthropist"),
    HONOR_HALL_TAG_MEGA_PHILANTHROPIST(6, "荣耀殿堂-慈善大使-Mega_Philanthropist"),
    HONOR_HALL_TAG_GENEROUS_DONOR(7, "荣耀殿堂-慈善大使-Generous_Donor"),
    HONOR_HALL_TAG_DESTINY_CHAMPION(8, "荣耀殿堂-幸运大使-Destiny_Champion"),
    HONOR_HALL_TAG_FORTUNE_MATER(9, "荣耀殿堂-幸运大使-Fortune_mater"),
    HONOR_HALL_TAG_LUCKY_STAR(10, "荣耀殿堂-幸运大使-Lucky_Star")
    ;

    companion object {
        /**
         * Keyed by goodsExtraType. A duplicate code would keep only the later entry.
         */
        private val typeMap = entries.associateBy { it.goodsExtraType }

        /**
         * Returns null for a null argument and for any code not listed, such as 1 or 11.
         */
        fun findByType(goodsExtraType: Int?): HonorHallTagType? {
            return typeMap[goodsExtraType]
        }

    }
}
