/*
 * Copies the dialog's fragment arguments into its public fields. When there are no arguments,
 * every field is left as it was.
 */
package com.lanlatix.alrivio.store.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

class SendStoreItemConfirmDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as SendStoreItemConfirmDialog
        // Fields keep their current values when no arguments were passed
        var bundle = target.arguments
        // toSid falls back to its current value if the key is missing. goodInfo and userInfo take
        // whatever getParcelable returns, which is null when their key is absent.
        target.toSid = if (bundle == null) target.toSid else bundle.getString("extra_give_to_sid", target.toSid)
        target.goodInfo = if (bundle == null) target.goodInfo else bundle.getParcelable<StoreGoodsInfo>("extra_store_good_info")
        target.userInfo = if (bundle == null) target.userInfo else bundle.getParcelable<UserInfo>("extra_give_to_user_info")
    }
}
