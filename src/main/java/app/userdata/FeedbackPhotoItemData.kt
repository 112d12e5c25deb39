/*
 * Mutable feedback photo slot. isAddBtn marks an add-button item rather than a photo.
 */
package app.userdata

data class FeedbackPhotoItemData(
    var photoUrl: String? = null,
    var photoUri: String? = null,
    var photoPath: String? = null,
    var isAddBtn: Boolean = false
)
