/*
 * One photo URL per row, the same item only when uid and URL both match; two null URLs count as
 * equal.
 */
package app.profile.data

import diff.DiffCallback

// 作为一个包含头像的Item
data class ProfilePhotoWallItemData(
    var photoUrl : String?,
    val uid: Long
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfilePhotoWallItemData && uid == newItem.uid && photoUrl == newItem.photoUrl
    }

}
