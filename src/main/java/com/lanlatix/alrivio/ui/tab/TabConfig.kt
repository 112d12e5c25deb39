/*
 * Defines one Tab per home section, each with an icon loaded through ResourceUtils when these
 * top-level values are first initialized and no skin, then gathers them into tabs.
 */
package com.lanlatix.alrivio.ui.tab

import com.lanlatix.alrivio.R
import app.view.ResourceUtils

val ROOM_LIST_TAB = Tab(
    type = HomeTab.ROOM_LIST,
    icon = ResourceUtils.getDrawable(R.drawable.app_roomlist_sel),
    fragmentBuilder = roomListTabBuilder
)

val MOMENT_TAB = Tab(
    type = HomeTab.MOMENT,
    icon = ResourceUtils.getDrawable(R.drawable.app_moment_sel),
    fragmentBuilder = momentTabBuilder
)

val GAME_TAB = Tab(
    type = HomeTab.GAME,
    icon = ResourceUtils.getDrawable(R.drawable.app_game_sel),
    fragmentBuilder = gameTabBuilder
)

val MSG_TAB = Tab(
    type = HomeTab.MESSAGE,
    icon = ResourceUtils.getDrawable(R.drawable.app_msg_sel),
    fragmentBuilder = messageTabBuilder
)

val ME_TAB = Tab(
    type = HomeTab.ME,
    icon = ResourceUtils.getDrawable(R.drawable.app_me_sel),
    fragmentBuilder = meTabBuilder
)


/**
 * List order, not declaration order, sets position here: GAME_TAB comes second, before MOMENT_TAB.
 */
val tabs: List<Tab> = listOf(
    ROOM_LIST_TAB,GAME_TAB,
    MOMENT_TAB,MSG_TAB,ME_TAB
)
