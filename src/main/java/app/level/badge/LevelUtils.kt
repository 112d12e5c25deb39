/*
 * Maps a numeric level to its band and returns either an SVGA background asset path or a localized
 * medal caption; it also exposes the band bounds. All three use ten-level bands up to 99 and one
 * open-ended band from 100 upward.
 */
package app.level.badge

import com.lanlatix.alrivio.R
import app.view.ResourceUtils

object LevelUtils {

    /**
     * Level 0 falls into the first band here, so it gets the 0 to 9 background, while negative
     * levels reach else and yield an empty path. For example, 47 matches 40..49.
     */
    fun getLevelBgSvga(level: Int): String = when (level) {
        in 0..9 -> "/big_img/level/level_0_to_9_bg.svga"
        in 10..19 -> "/big_img/level/level_10_to_19_bg.svga"
        in 20..29 -> "/big_img/level/level_20_to_29_bg.svga"
        in 30..39 -> "/big_img/level/level_30_to_39_bg.svga"
        in 40..49 -> "/big_img/level/level_40_to_49_bg.svga"
        in 50..59 -> "/big_img/level/level_50_to_59_bg.svga"
        in 60..69 -> "/big_img/level/level_60_to_69_bg.svga"
        in 70..79 -> "/big_img/level/level_70_to_79_bg.svga"
        in 80..89 -> "/big_img/level/level_80_to_89_bg.svga"
        in 90..99 -> "/big_img/level/level_90_to_99_bg.svga"
        in 100..Int.MAX_VALUE -> "/big_img/level/level_100_bg.svga"
        else -> ""
    }

    /**
     * Each pair holds an inclusive lower and upper bound. The first band starts at 1, unlike
     * getLevelBgSvga, which accepts 0, and the last band uses Int.MAX_VALUE as an open upper
     * bound.
     */
    fun getLevelRanges(): List<Pair<Int, Int>> = listOf(1 to 9, 10 to 19, 20 to 29, 30 to 39, 40 to 49, 50 to 59, 60 to 69, 70 to 79, 80 to 89, 90 to 99, 100 to Int.MAX_VALUE)

    /**
     * Because the first band begins at 1, level 0 and negative levels return an empty string
     * instead of a resource string.
     */
    fun getLevelMedalText(level: Int): String = when (level) {
        in 1..9 -> ResourceUtils.getString(R.string.level_medal_stage_1_9)
        in 10..19 -> ResourceUtils.getString(R.string.level_medal_stage_10_19)
        in 20..29 -> ResourceUtils.getString(R.string.level_medal_stage_20_29)
        in 30..39 -> ResourceUtils.getString(R.string.level_medal_stage_30_39)
        in 40..49 -> ResourceUtils.getString(R.string.level_medal_stage_40_49)
        in 50..59 -> ResourceUtils.getString(R.string.level_medal_stage_50_59)
        in 60..69 -> ResourceUtils.getString(R.string.level_medal_stage_60_69)
        in 70..79 -> ResourceUtils.getString(R.string.level_medal_stage_70_79)
        in 80..89 -> ResourceUtils.getString(R.string.level_medal_stage_80_89)
        in 90..99 -> ResourceUtils.getString(R.string.level_medal_stage_90_99)
        in 100..Int.MAX_VALUE -> ResourceUtils.getString(R.string.level_medal_stage_max)
        else -> ""
    }
}
