/*
 * Marks an empty profile section as a diffable row, keyed by its ProfileEmptyType so each empty
 * type is a separate item.
 */
package app.profile.data

import com.lanlatix.alrivio.profile.userprofile.data.ProfileEmptyType
import diff.DiffCallback

data class ProfileSectionEmptyData(
    var type: ProfileEmptyType,
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileSectionEmptyData && type == newItem.type
    }

}
