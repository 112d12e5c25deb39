/*
 * Request body for uploading a custom gift; every field is nullable but has no default, so callers
 * must pass each one, even as null.
 */
package app.gift

import com.google.gson.annotations.SerializedName

data class UploadCustomGiftReq(
    @SerializedName("animType")
    private val animType: Int?,
    @SerializedName("iconUrl")
    private val iconUrl: String?,
    @SerializedName("packageUrl")
    private val packageUrl: String?,
    @SerializedName("resourceId")
    private val resourceId: Long?
)
