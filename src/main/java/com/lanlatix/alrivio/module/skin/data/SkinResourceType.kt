/*
 * Lists the image slots that can be skinned, such as tab icons in normal and selected states, top
 * backgrounds and sign-in images. Each slot has an integer type code, running from 1 to 20 in
 * declaration order.
 */
package com.lanlatix.alrivio.module.skin.data

enum class SkinResourceType(val type: Int) {
    AppTabHomeIc(1),
    AppTabHomeSelectedIc(2),
    AppTabMeIc(3),
    AppTabMeSelectedIc(4),
    AppTabCreateRoomIc(5),
    AppTabBg(6),
    AppHomeTopBg(7),
    AppMeTopBg(8),
    SignInEntry(9),
    SignInTopBg(10),
    SignInBigSurprise(11),
    AppTabMomentIc(12),
    AppTabMomentSelectedIc(13),
    AppTabMessageIc(14),
    AppTabMessageSelectedIc(15),
    AppTabGameIc(16),
    AppTabGameSelectedIc(17),
    ApWeldaDexTopBg(18),
    AppTabMessageTopBg (19),
    /**
     * Background of the sign-in screen.
     */
    SignInBg(20), // 签到背景皮肤
}
