/*
 * Maps a level number to media URLs for background loops, entrance clips, medal videos and moment
 * decorations, and chooses right-to-left variants by layout direction. Each URL is a top-level
 * value built from a fixed path by ossService().getUrl. These values sit in the same file-level
 * class as the pick functions, so all of them are computed together the first time any member of
 * this file is touched. The background and decoration pickers read ScreenUtils.isRtl() on every
 * call. Every picker returns an empty string when no asset matches the level.
 */
package app.level

import com.lanlatix.frame.oss.ossService
import com.lanlatix.frame.util.ScreenUtils

/**
 * 等级/勋章等动画视频、贴图 OSS 路径。
 */
val medalLv0Video: String =
    ossService().getUrl("/big_img/level/level_medal_lv0.mp4")
val medalLv20Video: String =
    ossService().getUrl("/big_img/level/level_medal_lv20.mp4")
val medalLv40Video: String =
    ossService().getUrl("/big_img/level/level_medal_lv40.mp4")
val medalLv60Video: String =
    ossService().getUrl("/big_img/level/level_medal_lv60.mp4")
val medalLv80Video: String =
    ossService().getUrl("/big_img/level/level_medal_lv80.mp4")

/** 等级档位 0–19 */
val levelBgLv0Loop: String =
    ossService().getUrl("/big_img/level/level_bg_lv0_loop.mp4")
/**
 * This is the right-to-left counterpart of the loop above, and pickLevelBgLoop chooses it when
 * ScreenUtils.isRtl() is true.
 */
val levelBgLv0LoopRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv0_loop_rtl.mp4")
/** 等级档位 20–39 */
val levelBgLv20Loop: String =
    ossService().getUrl("/big_img/level/level_bg_lv20_loop.mp4")
val levelBgLv20LoopRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv20_loop_rtl.mp4")
/** 等级档位 40–59 */
val levelBgLv40Loop: String =
    ossService().getUrl("/big_img/level/level_bg_lv40_loop.mp4")
val levelBgLv40LoopRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv40_loop_rtl.mp4")
/** 等级档位 60–79 */
val levelBgLv60Loop: String =
    ossService().getUrl("/big_img/level/level_bg_lv60_loop.mp4")
val levelBgLv60LoopRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv60_loop_rtl.mp4")
/** 等级档位 80+（循环） */
val levelBgLv80Loop: String =
    ossService().getUrl("/big_img/level/level_bg_lv80_loop.mp4")
val levelBgLv80LoopRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv80_loop_rtl.mp4")
/** 60–79 入场表现 */
val levelBgLv60Entrance: String =
    ossService().getUrl("/big_img/level/level_bg_lv60_entrance.mp4")
val levelBgLv60EntranceRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv60_entrance_rtl.mp4")
/** 80+ 入场表现 */
val levelBgLv80Entrance: String =
    ossService().getUrl("/big_img/level/level_bg_lv80_entrance.mp4")
val levelBgLv80EntranceRtl: String =
    ossService().getUrl("/big_img/level/level_bg_lv80_entrance_rtl.mp4")
/** 动态装饰图：48 / 64 / 81 / 91 等级 */
val levelMomentDecorLv48: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv48.png")
val levelMomentDecorLv64: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv64.png")
val levelMomentDecorLv81: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv81.png")
val levelMomentDecorLv91: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv91.png")
/**
 * These _ar images pair with the four decorations above, and pickMomentDecor uses them in
 * right-to-left layouts.
 */
val levelMomentDecorLv48Ar: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv48_ar.png")
val levelMomentDecorLv64Ar: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv64_ar.png")
val levelMomentDecorLv81Ar: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv81_ar.png")
val levelMomentDecorLv91Ar: String =
    ossService().getUrl("/big_img/level/level_moment_decor_lv91_ar.png")

/**
 * 等级通用背景循环视频（RTL 时使用 _rtl 资源）。
 */
fun pickLevelBgLoop(level: Int): String {
    // Direction is read on each call and not cached, so the same level can yield a different URL
    // if the layout direction changes between calls.
    val rtl = ScreenUtils.isRtl()
    return if (rtl) {
        // Only a negative level falls through every band to the empty string.
        when {
            // Bands are 20 levels wide with inclusive ends: for example, level 45 falls in 40..59
            // and gets the lv40 loop.
            level in 0..19 -> levelBgLv0LoopRtl
            level in 20..39 -> levelBgLv20LoopRtl
            level in 40..59 -> levelBgLv40LoopRtl
            level in 60..79 -> levelBgLv60LoopRtl
            // This band has no upper bound, unlike pickMedalVideo, so level 150 still gets the
            // lv80 loop.
            level >= 80 -> levelBgLv80LoopRtl
            else -> ""
        }
    } else {
        when {
            level in 0..19 -> levelBgLv0Loop
            level in 20..39 -> levelBgLv20Loop
            level in 40..59 -> levelBgLv40Loop
            level in 60..79 -> levelBgLv60Loop
            level >= 80 -> levelBgLv80Loop
            else -> ""
        }
    }
}

/**
 * 等级通用背景入场视频：60–79 播放 60 入场；80+ 播放 80 入场；其余等级无入场视频。
 */
fun pickLevelBgEntrance(level: Int): String {
    val rtl = ScreenUtils.isRtl()
    // Levels below 60 and negative levels get an empty string: for example, level 59 has no
    // entrance clip, while level 60 gets the lv60 one.
    return if (rtl) {
        when {
            level in 60..79 -> levelBgLv60EntranceRtl
            // This is open-ended like the loop picker, so every level from 80 upward shares the
            // lv80 entrance.
            level >= 80 -> levelBgLv80EntranceRtl
            else -> ""
        }
    } else {
        when {
            level in 60..79 -> levelBgLv60Entrance
            level >= 80 -> levelBgLv80Entrance
            else -> ""
        }
    }
}

/**
 * This picker ignores layout direction and stops at 100, so level 101 and any negative level
 * return an empty string, while levels 80 through 100 share the lv80 video.
 */
fun pickMedalVideo(level: Int): String =
    when (level) {
        in 0..19 -> medalLv0Video
        in 20..39 -> medalLv20Video
        in 40..59 -> medalLv40Video
        in 60..79 -> medalLv60Video
        in 80..100 -> medalLv80Video
        else -> ""
    }

/**
 * Matching is on exact levels rather than ranges: only 48, 64, 81 and 91 return a decoration, so
 * level 49 gets an empty string.
 */
fun pickMomentDecor(level: Int): String {
    val rtl = ScreenUtils.isRtl()
    return if (rtl) {
        when (level) {
            // The right-to-left branch picks the _ar image variants, not files named _rtl as the
            // video pickers do.
            48 -> levelMomentDecorLv48Ar
            64 -> levelMomentDecorLv64Ar
            81 -> levelMomentDecorLv81Ar
            91 -> levelMomentDecorLv91Ar
            else -> ""
        }
    } else {
        when (level) {
            48 -> levelMomentDecorLv48
            64 -> levelMomentDecorLv64
            81 -> levelMomentDecorLv81
            91 -> levelMomentDecorLv91
            else -> ""
        }
    }
}
