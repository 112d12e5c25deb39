/*
 * Lazily builds, on first access, the class names of routed game screens.
 */
package com.lanlatix.alrivio.module.game

import com.lanlatix.frame.router.Router

val GAME_ACTIVITY_CLASSES by lazy {
    // mapNotNull keeps route order and drops routes whose class lookup gives null, so the list can
    // hold fewer than eight names.
    listOf(
        Router.findClass("/bs_web/full_screen"), Router.findClass("/newludo/page"),
        Router.findClass("/ralsatra"), Router.findClass("/uno"), Router.findClass("/okey101"),
        Router.findClass("/okey101/game"),Router.findClass("/brainstorm/page"),
        Router.findClass("/oblanex")
    ).mapNotNull { it?.name }
}
