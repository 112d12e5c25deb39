/*
 * Copies the optional URLs and the in-use flag from the dialog's arguments into its fields,
 * keeping current values when keys are absent.
 */
package com.lanlatix.alrivio.store.othergoods

import com.lanlatix.frame.router.RouterBinder

class OtherGoodsReviewDialog_IBinder : RouterBinder {
    override fun inject(target: Any) {
        val fragment = target as OtherGoodsReviewDialog
        fragment.dynamicUrl = fragment.arguments?.getString("extra_dynamic_url") ?: fragment.dynamicUrl
        fragment.resourceUrl = fragment.arguments?.getString("extra_resource_url") ?: fragment.resourceUrl
        // A string "true" or "false" under the same key is parsed as the fallback, then the
        // current value, then false.
        fragment.isInUse = fragment.arguments?.getBoolean("extra_resource_used_btn_statue",
            fragment.arguments?.getString("extra_resource_used_btn_statue")?.toBoolean()
                ?: fragment.isInUse ?: false) ?: fragment.isInUse
    }
}
