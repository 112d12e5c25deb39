/*
 * Sets packageInfo from the argument extra_package_info; without arguments it keeps the current
 * value, and a missing or mistyped entry yields null.
 */
package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.UserPackageInfo

class SendPackageGoodDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val frg = target as SendPackageGoodDialog
        frg.packageInfo = if (frg.arguments == null) frg.packageInfo else frg.arguments?.getParcelable("extra_package_info") as? UserPackageInfo
    }
}
