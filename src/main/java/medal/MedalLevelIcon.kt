package medal

import com.lanlatix.frame.util.AppUtil

/**
 * The badge drawable of a medal at [level] and [grade], named medal_level_<level>_<grade>;
 * 0 when the app has no such drawable (MedalImageView then hides the badge).
 */
fun getMedalLevelIconRes(level: Int, grade: Int): Int {
    val context = AppUtil.getContext()
    return context.resources.getIdentifier("medal_level_${level}_$grade", "drawable", context.packageName)
}
