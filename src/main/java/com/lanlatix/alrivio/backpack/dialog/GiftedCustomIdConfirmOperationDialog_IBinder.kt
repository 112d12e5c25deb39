package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.UserPackageInfo

// Fills the dialog's fields from its arguments, keeping the current values when there are none.
class GiftedCustomIdConfirmOperationDialog_IBinder : RouterBinder {
    override fun inject(target: Any) {
        target as GiftedCustomIdConfirmOperationDialog
        val bundle = target.arguments
        target.packageInfo = if (bundle == null) target.packageInfo else bundle.getParcelable<UserPackageInfo>("extra_package_info")
        // A missing key keeps the current customId, while a missing package key sets packageInfo
        // to null.
        target.customId = if (bundle == null) target.customId else bundle.getString("extra_custom_id", target.customId)
    }
}
