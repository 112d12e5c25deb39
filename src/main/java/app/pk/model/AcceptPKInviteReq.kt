/*
 * Gson-serialized request body carrying a PK id and an acceptOrReject flag.
 */
package app.pk.model

import com.google.gson.annotations.SerializedName

data class AcceptPKInviteReq(
    @SerializedName("pkId")
    val pkId: String,
    @SerializedName("acceptOrReject")
    val acceptOrReject: Boolean
)
