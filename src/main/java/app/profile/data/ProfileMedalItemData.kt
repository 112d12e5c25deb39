/*
 * Holds one medal as a diffable row, treated as the same item only when the other row is this type
 * with an equal medalId.
 */
package app.profile.data

import com.lanlatix.alrivio.module.medal.data.MedalData
import diff.DiffCallback

data class ProfileMedalItemData(
    val medal: MedalData
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileMedalItemData) {
            return medal.medalId == newItem.medal.medalId
        }
        return false
    }

}
