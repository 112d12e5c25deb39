/*
 * Request body naming, by id, the music to be removed.
 */
package music2

import com.google.gson.annotations.SerializedName

data class RemoveMusicReq(
    @SerializedName("musicId")
    val musicId: Long,
)
