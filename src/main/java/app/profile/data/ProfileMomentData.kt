/*
 * Wraps profile moments as a diffable row, the same item only when both count and pics compare
 * equal with the other row's values.
 */
package app.profile.data

import diff.DiffCallback
import moment.ProfileMoments

data class ProfileMomentData(
    val profileMoments: ProfileMoments
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        if (newItem is ProfileMomentData) {
            return profileMoments.count == newItem.profileMoments.count && profileMoments.pics == newItem.profileMoments.pics
        }
        return false
    }

}
