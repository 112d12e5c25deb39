/*
 * Carries a room id and its mic seat info, both annotated @Must for parsing.
 */
package app.room.mic

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class MicSeatsNotify(
    @SerializedName("roomId")
    @Must val roomId: Long,
    @SerializedName("micInfo")
    @Must val micSeatsInfo: MicSeatsInfo,
)
