/*
 * Gson request carrying just the room id, serialized under the key roomId.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class GetMicSeatsReq(@SerializedName("roomId") val roomId: Long)
