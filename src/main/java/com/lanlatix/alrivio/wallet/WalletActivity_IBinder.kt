/*
 * Sets tabIndex from "extra_tab", read as an int or numeric string, otherwise keeping the current
 * value.
 */
package com.lanlatix.alrivio.wallet

import com.lanlatix.frame.router.RouterBinder

class WalletActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        with (target as WalletActivity) {
            tabIndex = intent?.getIntExtra("extra_tab", intent.getStringExtra("extra_tab")?.toIntOrNull() ?: (tabIndex ?: 0)) ?: tabIndex
        }
    }

}
