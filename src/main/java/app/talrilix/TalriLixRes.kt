/*
 * Response holding room id, coin total, and top contributors read from the topContributeUsers key.
 */
package app.talrilix

import com.google.gson.annotations.SerializedName

data
class TalriLixRes(
    @SerializedName("roomId")
    private var roomId: Long,
    @SerializedName("contributeCoins")
    var contributeCoins: Long,
    @SerializedName("topContributeUsers")
    var rankInfoList: List<RankInfo>
)
