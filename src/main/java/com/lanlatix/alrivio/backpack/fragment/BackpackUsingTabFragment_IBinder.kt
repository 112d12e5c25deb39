/*
 * Fills the fragment's type from its arguments: it reads an int, then a numeric string, and
 * otherwise keeps the current value.
 */
package com.lanlatix.alrivio.backpack.fragment

import com.lanlatix.frame.router.RouterBinder

class BackpackUsingTabFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as BackpackUsingTabFragment
        target.type = target.arguments?.getInt(
            "extra_using_tab_type",
            target.arguments?.getString("extra_using_tab_type")?.toIntOrNull() ?: target.type
        ) ?: target.type
    }
}
