/*
 * Wraps one user's photo URLs as a diffable row: the same item when uid and list size match, and
 * equal contents when every URL matches at the same position.
 */
package app.profile.data

import diff.DiffCallback

// 作为一个包含头像列表的字段
data class ProfilePhotoWallData(
    var photoList : List<String>,
    val uid: Long
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfilePhotoWallData && uid == newItem.uid && photoList.size == newItem.photoList.size
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is ProfilePhotoWallData) {
            // Returning on a size mismatch keeps newItem.photoList[index] in range in the loop
            // below.
            if (photoList.size != newItem.photoList.size) {
                return false
            }
            photoList.forEachIndexed { index, data ->
                if (newItem.photoList[index] != data) {
                    return false
                }
            }
            return true
        }
        return false
    }

}
