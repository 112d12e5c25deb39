/*
 * Registers SearchActivity under the single exact path "/search" in a one-entry map.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.search.SearchActivity

class RouterInit_module_search : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/search"] = SearchActivity::class.java
    }
}
