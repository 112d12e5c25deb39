package com.lanlatix.alrivio.ui.tab

import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.BaseFragment

/**
 * The fragments of the home tabs, made through the route tables of the modules that own them
 * (room, moment, message, profile), so home needs none of their classes. A route with no
 * fragment (its module not installed) gives the empty page, as HomePagerAdapter does for a
 * position with no tab.
 */
private fun tabFragment(path: String): BaseFragment =
    Router.getFragment(path) as BaseFragment? ?: BaseFragment(R.layout.fragment_empty)

val roomListTabBuilder: () -> BaseFragment = { tabFragment("/room_list") }

val momentTabBuilder: () -> BaseFragment = { tabFragment("/moment/home") }

val messageTabBuilder: () -> BaseFragment = { tabFragment("/fragment_message") }

val meTabBuilder: () -> BaseFragment = { tabFragment("/me") }

/** The Games tab: the game list fragment that games registers under "/game/home". */
val gameTabBuilder: () -> BaseFragment = { tabFragment("/game/home") }
