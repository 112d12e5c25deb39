/*
 * Copies the fragment's arguments bundle into the dialog's public fields, using extra_* keys. With
 * no arguments, every field keeps its current value. With arguments, toSid keeps its current value
 * if its key is absent, while packageInfo and userInfo become null when missing or of another
 * type.
 */
package com.lanlatix.alrivio.backpack.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.profile.data.UserInfo

/**
 * @see SendPackageItemConfirmDialog
 */
class SendPackageItemConfirmDialog_IBinder : RouterBinder {
    override fun inject(fragment: Any) {
        val target = fragment as SendPackageItemConfirmDialog
        val argument = target.arguments
        target.toSid = argument?.getString("extra_give_to_sid") ?: target.toSid
        target.packageInfo = if (argument == null) target.packageInfo else argument.getParcelable<Parcelable>("extra_package_info") as? UserPackageInfo
        target.userInfo = if (argument == null) target.userInfo else argument.getParcelable<Parcelable>("extra_give_to_user_info") as? UserInfo
        // A boolean argument wins; a string argument only serves as its fallback
        target.customId = if (argument == null) {
            target.customId
        } else {
            // The final false means customId is never null once arguments exist.
            argument.getBoolean("extra_custom_id", argument.getString("extra_custom_id")?.toBoolean() ?: target.customId ?: false)
        }
    }
}
