/*
 * Copies the custom-ID operation dialog's launch arguments into its fields: operation type,
 * package, recipient user, count and room ID.
 */
package com.lanlatix.alrivio.backpack.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.profile.data.UserInfo

// Fills the dialog's fields from its arguments, keeping the current values when there are none.
class CustomIdOperationDialog_IBinder : RouterBinder {
    override fun inject(target: Any) {
        target as CustomIdOperationDialog
        val bundle = target.arguments
        // Numbers accept either an Int or a numeric String. getInt falls back to the parsed
        // string, then the current value, then 0. For example, a String "3" gives 3, while "abc"
        // keeps the old value.
        target.opType = if (bundle == null) target.opType else bundle.getInt("extra_op_type", bundle.getString("extra_op_type")?.toIntOrNull() ?: target.opType ?: 0)
        // Unlike the numbers, a bundle that lacks this key sets the field to null.
        target.packageInfo = if (bundle == null) target.packageInfo else bundle.getParcelable<UserPackageInfo>("extra_package_info")
        target.giveToUserInfo = if (bundle == null) target.giveToUserInfo else bundle.getParcelable<UserInfo>("extra_give_to_user_info")
        target.giveToCount = if (bundle == null) target.giveToCount else bundle.getInt("extra_give_to_count", bundle.getString("extra_give_to_count")?.toIntOrNull() ?: target.giveToCount ?: 0)
        target.roomId = if (bundle == null) target.roomId else bundle.getLong("extra_room_id", bundle.getString("extra_room_id")?.toLongOrNull() ?: target.roomId ?: 0L)
    }
}
