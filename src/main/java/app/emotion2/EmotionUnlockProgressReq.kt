/*
 * Request payload with one field, the uid, serialized by Gson.
 */
package app.emotion2

import com.google.gson.annotations.SerializedName

data class EmotionUnlockProgressReq(
    @SerializedName("uid") val uid: Long
)
