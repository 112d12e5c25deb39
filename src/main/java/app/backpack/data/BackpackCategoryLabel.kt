/*
 * Turns backpack category ids 0 through 16 into display labels by reading string resources through
 * ResourceUtils. Nothing is cached, so each call reads the resource again.
 */
package app.backpack.data

import app.view.ResourceUtils

object BackpackCategoryLabel {
/**
 * Display name for a backpack goods category id; unknown ids map to an empty string.
 */
fun getCategoryName(categoryId: Int): String {
    // The ids run from 0 to 16 with no gaps. A new category needs its own branch here, or it shows
    // as a blank label.
    return when (categoryId) {
        // 0 is the catch-all "all" entry, not a goods type. For example, getCategoryName(0)
        // returns the common_all string.
        0 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_all)
        1 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_car)
        2 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_avatar_frame)
        3 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_room_theme)
        4 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_enter_effect)
        5 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_bubble)
        6 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_home_dynamic)
        7 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_ID)
        8 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_ring)
        9 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_mic_voice)
        10 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_moment_card)
        11 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_profile_card)
        12 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_mic_anim)
        13 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_vip)
        14 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_exp)
        15 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.commonui_gift)
        // 16 gives the common_other string, which differs from the else branch: ids such as -1 or
        // 17 get an empty string.
        16 -> ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_other)
        else -> ""
    }
}
}
