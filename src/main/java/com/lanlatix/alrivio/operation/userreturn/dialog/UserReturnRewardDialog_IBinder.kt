/*
 * Fills the dialog's packageId from its fragment arguments under key_package_id.
 */
package com.lanlatix.alrivio.operation.userreturn.dialog

import com.lanlatix.frame.router.RouterBinder

class UserReturnRewardDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val provider = target as UserReturnRewardDialog
        val arguments = provider.arguments
        val value = if (arguments != null) {
            val argument = provider.arguments?.getString("key_package_id")
            val parsed = argument?.toIntOrNull()
            val parsedValue = parsed ?: provider.packageId ?: 0
            // A string "12" gives the default 12, which getInt returns because the key holds no
            // Int; a missing key with a null packageId yields 0.
            arguments.getInt("key_package_id", parsedValue)
        } else {
            provider.packageId
        }
        provider.packageId = value
    }
}
