/*
 * Lists the skin resource kinds; each entry carries a fixed integer code in type, numbered 1 to 11
 * in declaration order, so for every entry type equals ordinal plus one.
 */
package com.lanlatix.alrivio.skin.data

/**
 * 所有皮肤资源 type
 */
enum class SkinResourceType(val type: Int) {
    /**
     * App底部导航主页
     */
    AppTabHomeIc(1),

    /**
     * App底部导航主页（选中）
     */
    AppTabHomeSelectedIc(2),

    /**
     * App底部导航Me
     */
    AppTabMeIc(3),

    /**
     * App底部导航Me（选中）
     */
    AppTabMeSelectedIc(4),

    /**
     * App底部导航Create
     */
    AppTabCreateRoomIc(5),

    AppTabBg(6),

    /**
     * 主页面顶部背景
     */
    AppHomeTopBg(7),

    /**
     * me页面顶部背景
     */
    AppMeTopBg(8),

    /**
     * 签到入口
     */
    SignInEntry(9),

    /**
     * 签到顶部背景
     */
    SignInTopBg(10),

    /**
     * 签到弹框大惊喜
     */
    SignInBigSurprise(11)
}
