/*
 * Request naming the user, by targetUid, whose moments are wanted.
 */
package moment2

import com.google.gson.annotations.SerializedName

data class ProfileMomentsReq(
    @SerializedName("targetUid")
    val targetUid: Long,
)
