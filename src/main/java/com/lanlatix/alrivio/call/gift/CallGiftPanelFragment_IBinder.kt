/*
 * Fills CallGiftPanelFragment.uid from the extra_uid argument: first a long value, then a numeric
 * string, and otherwise the existing uid.
 */
package com.lanlatix.alrivio.call.gift

import com.lanlatix.frame.router.RouterBinder

class CallGiftPanelFragment_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val fragment = target as CallGiftPanelFragment
        fragment.uid = fragment.arguments?.getLong(
            "extra_uid",
            fragment.arguments?.getString("extra_uid")?.toLongOrNull() ?: fragment.uid
        )?: fragment.uid
    }
}
