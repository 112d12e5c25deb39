package backpackdata

import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import diff.DiffCallback

/** A row of the backpack list: one package of the user's (gift, good, custom id, ...). */
data class BackpackItem(val packageInfo: UserPackageInfo) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean =
        newItem is BackpackItem && newItem.packageInfo.id == packageInfo.id
}
