package com.lanlatix.frame.router

import com.lanlatix.alrivio.ralsatra.RalsatraActivity

/** The ralsatra route its callers use (GameManager, WeldaDexFragment, NewUserInvitePlayGameDialog, GameData). */
internal class RouterInit_module_ralsatra : IRouterInit {
    override val routes = hashMapOf<String, Class<*>>(
        "/ralsatra" to RalsatraActivity::class.java
    )
}
