/*
 * Fills a BriroNixDialog's uid and briroNixInfo from its arguments bundle; with no bundle, both
 * fields keep their current values.
 */
package com.lanlatix.alrivio.operation.brironix

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.operation.brironix.data.UserBriroNixInfo

internal class BriroNixDialog_IBinder: RouterBinder {
  override fun bind(target: Any) {
    val host = target  as BriroNixDialog
      // A string-typed "extra_uid" serves as the default for the long-typed one
      host.uid = if(null ==  host.arguments) host.uid else host.arguments?.getLong("extra_uid", host.arguments?.getString("extra_uid")?.toLongOrNull() ?: host.uid) ?: host.uid

      // With a bundle present but the key absent or not a UserBriroNixInfo, the safe cast sets the
      // field to null.
      host.briroNixInfo = if(null ==  host.arguments) host.briroNixInfo else host.arguments?.getParcelable<Parcelable>("extra_gift_wish_info") as? UserBriroNixInfo
  }
}
