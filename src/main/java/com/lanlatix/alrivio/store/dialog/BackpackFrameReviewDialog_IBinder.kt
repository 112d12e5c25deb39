package com.lanlatix.alrivio.store.dialog

import com.lanlatix.frame.router.RouterBinder

class BackpackFrameReviewDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val instance = target as BackpackFrameReviewDialog
        val arguments = instance.arguments
        // The flag may arrive as a boolean or as its string form; without arguments the current value stays.
        instance.isInUse = if (arguments != null) {
            // getBoolean returns the default when the key is missing or not a boolean. Only then
            // is the string form parsed.
            arguments.getBoolean(
                "extra_resource_used_btn_statue",
                instance.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean() ?: instance.isInUse ?: false
            )
        } else {
            instance.isInUse
        }
    }
}
