/*
 * Registers the follow module's one route, mapping "/relationship" to RelationshipActivity through
 * IRouterInit's routes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.follow.RelationshipActivity

internal class RouterInit_module_follow : IRouterInit {
    override val routes = hashMapOf(
        "/relationship" to RelationshipActivity::class.java,

        )
}
