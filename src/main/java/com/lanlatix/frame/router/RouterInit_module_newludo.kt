/*
 * Maps the newludo page and its result dialog to paths under "/newludo/", with the value type
 * fixed as Class<*>.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.newludo.LudoActivity
import com.lanlatix.alrivio.newludo.dialog.LudoGameResultDialog

internal class RouterInit_module_newludo: IRouterInit {
    override val routes = hashMapOf<String, Class<*>>(
        "/newludo/page" to LudoActivity::class.java,
        "/newludo/game_result" to LudoGameResultDialog::class.java
    )
}
