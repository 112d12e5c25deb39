package com.lanlatix.alrivio.backpack.fragment

import com.lanlatix.frame.router.RouterBinder

class BackpackFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        // The int extra wins; the string extra or the current type is used only when no int is
        // stored.
        val fragment = target as BackpackFragment
        // The tab type may arrive as a string extra; it only serves as the fallback for the int extra
        val value = fragment.arguments?.getString("extra_using_tab_type")?.toIntOrNull() ?: fragment.type
        fragment.type = fragment.arguments?.getInt("extra_using_tab_type", value) ?: fragment.type
    }
}
