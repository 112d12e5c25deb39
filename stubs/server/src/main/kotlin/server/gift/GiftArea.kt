/*
 * The API server stand-in's gift area: gifts, wallet, store, backpack, gift wishes, activity red packets, the rank
 * boards gifts make and the lucky games' entry configs, each in its own file; this registers them.
 */
package server.gift

import server.core.Area
import server.core.Routes
import server.core.Server

object GiftArea : Area {
    override fun register(routes: Routes, server: Server) {
        val wallet = Wallet.of(server)
        val gifts = Gifts(server, wallet)
        WalletRoutes.register(routes, wallet)
        GiftRoutes.register(routes, server, wallet, gifts)
        val store = Store.of(server)
        StoreRoutes.register(routes, server, store)
        BackpackRoutes.register(routes, server, store, gifts)
        WishRoutes.register(routes, server, gifts)
        LuckyGameRoutes.register(routes, server)
        ActivityRedPacketRoutes.register(routes, server, wallet, gifts, store)
        RankRoutes.register(routes, server, wallet, gifts)
    }
}
