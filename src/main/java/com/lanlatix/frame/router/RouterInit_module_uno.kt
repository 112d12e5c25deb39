/*
 * Registers UnoActivity under the single exact path "/uno".
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.uno.UnoActivity

class RouterInit_module_uno : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/uno"] = UnoActivity::class.java
    }
}
