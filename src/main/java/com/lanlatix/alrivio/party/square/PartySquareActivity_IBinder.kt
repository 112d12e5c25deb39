/*
 * Copies the "extra_tab_id" extra into the activity's tabId.
 */
package com.lanlatix.alrivio.party.square

import com.lanlatix.frame.router.RouterBinder

class PartySquareActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        (target as PartySquareActivity).run {
            intent?.apply {
                // An int extra wins, then a numeric string, then the current tabId.
                tabId = getIntExtra("extra_tab_id",
                    getStringExtra("extra_tab_id")?.toIntOrNull() ?: tabId ?: 0)
            }
        }
    }
}
