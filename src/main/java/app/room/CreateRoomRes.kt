/*
 * Gson response holding the room id, annotated Must and defaulting to zero.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class CreateRoomRes(@Must @SerializedName("roomId") val roomId: Long = 0)
