/*
 * Push message saying a user was removed from a room. roomId and kickUid carry @Must while
 * kickReason does not, and kickReason is a Long code.
 */
package app.room

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class KickOutRoomNotify(
        @SerializedName("roomId") @Must var roomId: Long,
        @SerializedName("kickUid") @Must var kickUid: Long,
        @SerializedName("kickReason") var kickReason: Long
) {
    override fun toString(): String {
        return "KickOutRoomNotify(roomId=$roomId, kickUid=$kickUid, kickReason=$kickReason)"
    }
}
