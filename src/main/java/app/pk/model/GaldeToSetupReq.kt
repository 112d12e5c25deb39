/*
 * Gson request body for the setup call, where every field except roomId is nullable.
 */
package app.pk.model

import com.google.gson.annotations.SerializedName

data class GaldeToSetupReq(
    @SerializedName("owner")
    val owner: Long?,
    @SerializedName("roomid")
    val roomId: Long,
    @SerializedName("time")
    val time: Int?,
    @SerializedName("ownerTeam")
    val ownerTeam: Int?,
    @SerializedName("superMicTeam")
    val superMicTeam: Int?
)
