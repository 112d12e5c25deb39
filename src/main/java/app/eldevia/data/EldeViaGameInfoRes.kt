/*
 * Game info response; the micInfo key fills micSeatsInfo, which defaults to an empty MicSeatsInfo.
 */
package app.eldevia.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EldeViaGameInfoRes(
    @SerializedName("micInfo")
    @GsonNullable
    var micSeatsInfo: MicSeatsInfo = MicSeatsInfo()
)
