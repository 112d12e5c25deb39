package com.lanlatix.frame.router

import com.lanlatix.alrivio.oblanex.OblanexActivity
import com.lanlatix.alrivio.oblanex.OblanexGuideActivity

internal class RouterInit_module_oblanex : IRouterInit {
    /**
     * "/oblanex" and "/oblanex/guide" are distinct exact keys, not a prefix match.
     */
    override val routes = hashMapOf(
        "/oblanex" to OblanexActivity::class.java,
        "/oblanex/guide" to OblanexGuideActivity::class.java
    )
}
