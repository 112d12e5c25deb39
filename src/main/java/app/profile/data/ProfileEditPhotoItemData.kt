/*
 * Describes a photo entry, or an add button when isAddBtn is set. Rows are the same item when
 * photoUri and isAddBtn both match; photoUrl and photoPath are ignored.
 */
package app.profile.data

import diff.DiffCallback

data class ProfileEditPhotoItemData(
    var photoUrl: String? = null,
    val photoUri: String? = null,
    val photoPath: String? = null,
    val isAddBtn: Boolean = false
) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is ProfileEditPhotoItemData && this.photoUri == newItem.photoUri && this.isAddBtn == newItem.isAddBtn
    }
}
