/*
 * Fills LuckyGiftRecordActivity.selectedIndex from its launch intent when inject is given that
 * activity; any other target type fails the cast.
 */
package com.lanlatix.alrivio.gift.luckygift

import com.lanlatix.frame.router.RouterBinder

class LuckyGiftRecordActivity_IBinder : RouterBinder {

    override fun inject(target: Any) {
        val activity = target as LuckyGiftRecordActivity
        activity.selectedIndex =
            if (activity.intent == null) {
                activity.selectedIndex
            } else {
                // An int extra wins. Otherwise a string extra is parsed: "2" gives 2, while a
                // missing or non-numeric value keeps the current index.
                activity.intent.getIntExtra(
                    "extra_default_tab",
                    activity.intent.getStringExtra("extra_default_tab")?.toIntOrNull()
                        ?: activity.selectedIndex
                )
            }
    }
}
