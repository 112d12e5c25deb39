/*
 * Copies the operation type, custom gift config and gift info from the dialog's arguments into its
 * fields. Each field keeps its current value only when there are no arguments. A key that is
 * absent or holds the wrong type yields the fallback for the type and null for the two
 * parcelables.
 */
package com.lanlatix.alrivio.gift.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo

class CustomizeGiftOperationDialog_IBinder: RouterBinder {
    override fun bind(target: Any) {
        target as CustomizeGiftOperationDialog
        // If the argument is stored as a String, Bundle.getInt returns the default, so "3" is
        // parsed and gives 3. Otherwise the current type is used, then 0.
        target.type = target.arguments?.getInt("extra_op_type", target.arguments?.getString("extra_op_type")?.toIntOrNull() ?: target.type ?: 0) ?: target.type
        target.customGiftConfig = if (target.arguments == null) target.customGiftConfig else target.arguments?.getParcelable<Parcelable>("extra_custom_gift_config") as? CustomGiftConfig
        target.customGiftInfo = if (target.arguments == null) target.customGiftInfo else target.arguments?.getParcelable<Parcelable>("extra_custom_gift_info") as? GiftInfo
    }
}
