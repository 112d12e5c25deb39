/*
 * A spacing row whose height defaults to 110 passed through scaleIntToInt; two spacers match only
 * with equal heights.
 */
package app.profile.data

import diff.DiffCallback
import unitconvert.scaleIntToInt

data class ProfileSpaceInfo(
    val height: Int = 110.scaleIntToInt()
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileSpaceInfo && height == newItem.height
    }
}
