/*
 * Holds a room status push with a room id, a management operation code and an optional uid,
 * compared by value. Only roomId is readable outside the class.
 */
package app.chat.message

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

class ChatStatusNotify {
    @Must
    @SerializedName("roomId")
    val roomId: Long = 0L

    @Must
    @SerializedName("manageOp")
    private val manageOp: Int = 0

    /**
     * uid is not marked Must, unlike roomId and manageOp, so a push without it keeps 0.
     */
    @SerializedName("uid")
    private val uid: Long = 0L

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatStatusNotify) return false
        if (roomId != other.roomId) return false
        if (manageOp != other.manageOp) return false
        if (uid != other.uid) return false
        return true
    }

    override fun hashCode(): Int {
        var result = roomId.hashCode()
        result = 31 * result + manageOp
        result = 31 * result + uid.hashCode()
        return result
    }

    override fun toString(): String {
        return "ChatStatusNotify(roomId=$roomId, op=$manageOp, uid=$uid)"
    }
}
