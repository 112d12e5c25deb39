/*
 * Turns a couple relationship into display resources: a localized label for its type, colour
 * resource ids for its level in five palettes, level badge names from CpResources, and the
 * headline gift video path. All five colour functions split levels the same way (0–2, 3–4, 5–6,
 * 7–8, 9–10, 11 and up), so a level lands in the same tier in every palette. Moving a boundary in
 * one function without the others breaks that pairing. Icon lookups treat the level as 1-based.
 */
package app.couple.style

import app.torlavel.CpResources
import app.view.ResourceUtils
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.Gender

/**
 * The when has no else branch, so adding a CoupleType constant stops compilation here until it
 * gets a label.
 */
fun coupleTypeLabel(type: CoupleType): String {
    return when (type) {
        CoupleType.Couple -> ResourceUtils.getString(R.string.couple_cp)
        CoupleType.Friend -> ResourceUtils.getString(R.string.couple_friend)
    }
}

// Level colours: levels 0..2 and negative levels share the base colour, 11 and above the top one.

fun getLevelLightColor(level: Int): Int {
    // Returns an Android colour resource id, not a colour value, and callers must resolve it. For
    // example, level 4 hits the 3, 4 branch and level 25 hits the 11..Int.MAX_VALUE range.
    return when (level) {
        0, 1, 2 -> com.lanlatix.alrivio.R.color.color_FFFFD9E1
        3, 4 -> com.lanlatix.alrivio.R.color.color_FFF3D4FC
        5, 6 -> com.lanlatix.alrivio.R.color.color_FFE1C7FF
        7, 8 -> com.lanlatix.alrivio.R.color.color_FFFFC8EB
        9, 10 -> com.lanlatix.alrivio.R.color.color_FFFFD8E1
        in 11..Int.MAX_VALUE -> com.lanlatix.alrivio.R.color.color_FFFFDAE2
        else -> com.lanlatix.alrivio.R.color.color_FFFFD9E1
    }
}

fun getLevelStrongColor(level: Int): Int {
    return when (level) {
        0, 1, 2 -> com.lanlatix.alrivio.R.color.color_FFFFA3B1
        3, 4 -> com.lanlatix.alrivio.R.color.color_D9F286FF
        5, 6 -> com.lanlatix.alrivio.R.color.color_FFBE55F6
        7, 8 -> com.lanlatix.alrivio.R.color.color_FFFF70C1
        9, 10 -> com.lanlatix.alrivio.R.color.color_FFFF6AB2
        in 11..Int.MAX_VALUE -> com.lanlatix.alrivio.R.color.color_FFFF5F6C
        else -> com.lanlatix.alrivio.R.color.color_FFFFA3B1
    }
}

fun getLevelAccentColor(level: Int): Int {
    return when (level) {
        0, 1, 2 -> com.lanlatix.alrivio.R.color.color_FFFF7585
        3, 4 -> com.lanlatix.alrivio.R.color.color_FFB84BFF
        5, 6 -> com.lanlatix.alrivio.R.color.color_FF7955FF
        7, 8 -> com.lanlatix.alrivio.R.color.color_FFE352FF
        // Levels 9 and 10 reuse the same resource that getLevelStrongColor gives levels 7 and 8.
        9, 10 -> com.lanlatix.alrivio.R.color.color_FFFF70C1
        in 11..Int.MAX_VALUE -> com.lanlatix.alrivio.R.color.color_FFFF5991
        else -> com.lanlatix.alrivio.R.color.color_FFFF7585
    }
}

fun getLevelTranslucentColor(level: Int): Int {
    return when (level) {
        0, 1, 2 -> com.lanlatix.alrivio.R.color.color_40FFD9E1
        3, 4 -> com.lanlatix.alrivio.R.color.color_40F3D4FC
        5, 6 -> com.lanlatix.alrivio.R.color.color_40E1C7FF
        7, 8 -> com.lanlatix.alrivio.R.color.color_40FFC8EB
        9, 10 -> com.lanlatix.alrivio.R.color.color_40FFD8E1
        in 11..Int.MAX_VALUE -> com.lanlatix.alrivio.R.color.color_40FFDAE2
        else -> com.lanlatix.alrivio.R.color.color_40FFD9E1
    }
}

fun getLevelDeepColor(level: Int): Int {
    return when (level) {
        0, 1, 2 -> com.lanlatix.alrivio.R.color.color_FFFD5C6D
        3, 4 -> com.lanlatix.alrivio.R.color.color_FFB93BFF
        5, 6 -> com.lanlatix.alrivio.R.color.color_FF7740FF
        7, 8 -> com.lanlatix.alrivio.R.color.color_FFD935FC
        9, 10 -> com.lanlatix.alrivio.R.color.color_FFFD53AD
        in 11..Int.MAX_VALUE -> com.lanlatix.alrivio.R.color.color_FFFD3877
        else -> com.lanlatix.alrivio.R.color.color_FFFD5C6D
    }
}

/**
 * Level 1 reads index 0. Level 0, negative levels and levels past the end of the list give null
 * instead of throwing.
 */
fun levelIcon(level: Int): String? = CpResources.getLevelResources().getOrNull(level - 1)

/**
 * Only the exact male gender code selects the male list; every other value, including unknown
 * codes, falls to the female list.
 */
fun getGenderLevelIcon(level: Int, gender: Int): String? {
    return if (gender == Gender.MALE.gender) {
        CpResources.getMaleLevelResources().getOrNull(level - 1)
    } else {
        CpResources.getFemaleLevelResources().getOrNull(level - 1)
    }
}

/**
 * The level is inserted unchecked and no separator is added after the base path, so level 3 gives
 * the base path followed by headline/headline_send_gift_global_cp_3.tcmp4.
 */
fun headlineVideoPath(level: Int): String =
    "${CpResources.getBasePath()}headline/headline_send_gift_global_cp_$level.tcmp4"
