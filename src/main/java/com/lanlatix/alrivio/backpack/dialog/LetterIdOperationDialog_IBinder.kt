package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.UserPackageInfo

class LetterIdOperationDialog_IBinder : RouterBinder {
  // Fills the dialog's package info from its arguments, keeping the current value when there are none
  override fun inject(target: Any) {
    val dialog = target as LetterIdOperationDialog
    // When arguments exist but hold no UserPackageInfo under "extra_package_info", packageInfo
    // becomes null rather than keeping its old value.
    val packageInfo = if (dialog.arguments == null) {
      dialog.packageInfo
    } else {
      dialog.arguments?.getParcelable<UserPackageInfo>("extra_package_info") as? UserPackageInfo
    }
    dialog.packageInfo = packageInfo
  }
}
