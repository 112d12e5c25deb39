/*
 * Response wrapper whose only field, the micInfo seat data, can be null.
 */
package app.room.mic

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class RoomYoutubeInfoRes(

    @SerializedName("micInfo")
    @GsonNullable
    val micSeatsInfo: MicSeatsInfo?,
)
