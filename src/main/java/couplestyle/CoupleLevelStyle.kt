package couplestyle

import androidx.annotation.ColorRes
import com.lanlatix.alrivio.couple.R

/*
 * The colours of a couple level, as the intimacy hearts count them (1..6; 0 and below look like 1, 6 and
 * above like 6): a light fill, a deep colour for text on it, and a translucent fill for cards.
 * Colours CHOSEN: pink at level 1 deepening to purple at level 6.
 */

private fun Int.styleIndex(): Int = coerceIn(1, 6) - 1

private val lightColors = intArrayOf(
    R.color.couple_level_1_light, R.color.couple_level_2_light, R.color.couple_level_3_light,
    R.color.couple_level_4_light, R.color.couple_level_5_light, R.color.couple_level_6_light
)

private val deepColors = intArrayOf(
    R.color.couple_level_1_deep, R.color.couple_level_2_deep, R.color.couple_level_3_deep,
    R.color.couple_level_4_deep, R.color.couple_level_5_deep, R.color.couple_level_6_deep
)

private val translucentColors = intArrayOf(
    R.color.couple_level_1_translucent, R.color.couple_level_2_translucent, R.color.couple_level_3_translucent,
    R.color.couple_level_4_translucent, R.color.couple_level_5_translucent, R.color.couple_level_6_translucent
)

@ColorRes
fun Int.levelLightColor(): Int = lightColors[styleIndex()]

@ColorRes
fun Int.levelDeepColor(): Int = deepColors[styleIndex()]

@ColorRes
fun Int.levelTranslucentColor(): Int = translucentColors[styleIndex()]
