/*
 * Gson-serialized board description with range, type, time and room id, sent inside the board
 * request.
 */
package app.talrilix

import com.google.gson.annotations.SerializedName

data
class BoardInfo(
    @SerializedName("range")
    private val range: Int,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("time")
    private val time: Int,
    @SerializedName("roomId")
    private val roomId: Long
)
