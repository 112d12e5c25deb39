/*
 * Registers RankActivity under the single exact path "/rank".
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.rank.RankActivity

class RouterInit_module_rank : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/rank"] = RankActivity::class.java
    }
}
