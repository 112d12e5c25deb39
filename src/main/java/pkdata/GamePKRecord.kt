package pkdata

import com.google.gson.annotations.SerializedName

/**
 * One past game PK of a room, as mic_charm/recentNorsaRaPkInfoList lists it; records are told
 * apart by id.
 */
data class GamePKRecord(
    @SerializedName("id")
    val id: String
)
