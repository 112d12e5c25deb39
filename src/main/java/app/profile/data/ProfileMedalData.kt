/*
 * Wraps a medal list as one diffable row, matched as the same item by list size alone and as equal
 * contents by comparing medalIds position by position.
 */
package app.profile.data

import com.lanlatix.alrivio.module.medal.data.MedalData
import diff.DiffCallback

data class ProfileMedalData(
    val medals: List<MedalData>
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileMedalData) {
            return medals.size == newItem.medals.size
        }
        return false
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileMedalData) {
            if (medals.size != newItem.medals.size) {
                return false
            }
            // Order matters: medalIds [1, 2] against [2, 1] fail at index 0.
            medals.forEachIndexed { index, data ->
                if (newItem.medals[index].medalId != data.medalId) {
                    return false
                }
            }
            return true
        }
        return false
    }

}
