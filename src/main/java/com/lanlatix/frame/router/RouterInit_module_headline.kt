/*
 * Registers one route, "/headline/fragment", for HeadlineFragment through IRouterInit's routes
 * property.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.headline.fragment.HeadlineFragment

internal class RouterInit_module_headline : IRouterInit {
    override val routes = hashMapOf(
        "/headline/fragment" to HeadlineFragment::class.java
    )
}
