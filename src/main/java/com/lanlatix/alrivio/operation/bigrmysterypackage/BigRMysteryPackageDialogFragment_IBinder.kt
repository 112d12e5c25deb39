package com.lanlatix.alrivio.operation.bigrmysterypackage

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.operation.bigrmysterypackage.data.BigRMysteryPackageInfo

/**
 * Copies the router arguments into [BigRMysteryPackageDialogFragment], keeping the current
 * values when no arguments were passed.
 */
class BigRMysteryPackageDialogFragment_IBinder : RouterBinder {
    /**
     * The cast throws ClassCastException if the target is not a BigRMysteryPackageDialogFragment.
     */
    override fun bind(target: Any) {
        val fragment = target as BigRMysteryPackageDialogFragment
        fragment.bigRMysteryPackageInfo = if (fragment.arguments == null) {
            fragment.bigRMysteryPackageInfo
        } else {
            // Once arguments exist, a missing key sets the info to null instead of keeping the
            // current value.
            fragment.arguments?.getParcelable<BigRMysteryPackageInfo>("extra_package_info") as? BigRMysteryPackageInfo
        }
        // Precedence: the long value, then the parsed string, then the current msgId.
        fragment.msgId = if (fragment.arguments != null) {
            // The id may also arrive as a string; it then serves as the default for the long value.
            fragment.arguments?.getLong(
                "extra_message_id",
                fragment.arguments?.getString("extra_message_id")?.toLongOrNull() ?: fragment.msgId
            ) ?: fragment.msgId
        } else {
            fragment.msgId
        }
    }
}
