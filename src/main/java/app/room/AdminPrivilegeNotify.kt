/*
 * Gson model for an admin privilege notice. When it is built through the constructor, seqId
 * defaults to the current time in milliseconds.
 */
package app.room

import com.google.gson.annotations.SerializedName

data class AdminPrivilegeNotify(
    @SerializedName(value = "roomId") var roomId: Long = 0,
    @SerializedName(value = "seqid") val seqId: Long = System.currentTimeMillis()
)
