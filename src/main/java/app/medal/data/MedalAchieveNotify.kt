/*
 * Gson model for a medal-achieved notification. The JSON key seqid maps to the field seqId, and
 * every other key matches its field name; all fields are declared non-null.
 */
package app.medal.data

import com.google.gson.annotations.SerializedName

data class MedalAchieveNotify(
    @SerializedName("seqid") var seqId: Long,
    @SerializedName("uid") var uid: Long,
    @SerializedName("medalId") var medalId: Long,
    @SerializedName("type") var type: Int,
    @SerializedName("level") var level: Int,
    @SerializedName("url") var url: String,
    @SerializedName("dynamicUrl") var dynamicUrl: String,
    @SerializedName("name") var name: String,
)
