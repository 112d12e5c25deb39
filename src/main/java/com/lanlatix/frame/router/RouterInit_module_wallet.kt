/*
 * Maps three flat paths to wallet classes: "/wallet" and "/google_wallet" are separate exact keys,
 * with "/order_history" for the order list.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.wallet.GoogleWalletActivity
import com.lanlatix.alrivio.wallet.WalletActivity
import com.lanlatix.alrivio.wallet.orderhistory.OrderHistoryActivity

class RouterInit_module_wallet : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/wallet"] = WalletActivity::class.java
        this["/google_wallet"] = GoogleWalletActivity::class.java
        this["/order_history"] = OrderHistoryActivity::class.java
    }
}
