package com.lanlatix.alrivio.module.game

import com.lanlatix.frame.router.Router

/**
 * The class names of the pages a full-screen game is played in (Ludo, Okey 101, Oblanex, Uno, Ralsatra), as
 * their routes name them; a route that is not registered is skipped. Headlines stay off these pages.
 */
fun getGameActivityClasses(): List<String> =
    listOf("/newludo/page", "/okey101/game", "/oblanex", "/uno", "/ralsatra").mapNotNull { Router.getRouteClass(it)?.name }
