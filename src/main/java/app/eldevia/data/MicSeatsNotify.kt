package app.eldevia.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * Unlike EldeViaGameInfoRes, micSeatsInfo here is nullable and defaults to null.
 */
data class MicSeatsNotify(
    @SerializedName("roomId")
    var roomId: Long = 0,
    @GsonNullable
    @SerializedName("micInfo")
    var micSeatsInfo: MicSeatsInfo? = null
)
