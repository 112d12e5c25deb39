/*
 * Builds the localized medal grade labels in a fixed order, one per ten-level band, followed by a
 * final max entry.
 */
package app.level

import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * Each call reads the strings again through ResourceUtils and returns 11 labels. Going by the
 * resource names, index 0 is the 1-9 band, index 3 is the 30-39 band, and index 10 is the max
 * grade.
 */
fun getLevelMedalLabels(): List<String> {
    return listOf(
        ResourceUtils.getString(R.string.level_medal_grade_1_9),
        ResourceUtils.getString(R.string.level_medal_grade_10_19),
        ResourceUtils.getString(R.string.level_medal_grade_20_29),
        ResourceUtils.getString(R.string.level_medal_grade_30_39),
        ResourceUtils.getString(R.string.level_medal_grade_40_49),
        ResourceUtils.getString(R.string.level_medal_grade_50_59),
        ResourceUtils.getString(R.string.level_medal_grade_60_69),
        ResourceUtils.getString(R.string.level_medal_grade_70_79),
        ResourceUtils.getString(R.string.level_medal_grade_80_89),
        ResourceUtils.getString(R.string.level_medal_grade_90_99),
        ResourceUtils.getString(R.string.level_medal_grade_max)
    )
}
