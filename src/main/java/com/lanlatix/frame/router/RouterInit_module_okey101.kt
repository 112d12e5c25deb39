/*
 * Maps four okey101 paths to Okey101Activity and its guide, history and game classes, with the
 * value type fixed as Class<*>.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.okey101.Okey101Activity
import com.lanlatix.alrivio.okey101.Okey101GuideActivity
import com.lanlatix.alrivio.okey101.Okey101GameActivity
import com.lanlatix.alrivio.okey101.Okey101HistoryActivity

internal class RouterInit_module_okey101 : IRouterInit {
    /**
     * "/okey101" and its three sub-paths are separate keys, so a path with extra segments matches
     * none of them.
     */
    override val routes = hashMapOf<String, Class<*>>(
        "/okey101" to Okey101Activity::class.java,
        "/okey101/guide" to Okey101GuideActivity::class.java,
        "/okey101/history" to Okey101HistoryActivity::class.java,
        "/okey101/game" to Okey101GameActivity::class.java,
    )
}
