/*
 * Gson request body asking for specific gifts by id, with an includeStatus value.
 */
package app.gift

import com.google.gson.annotations.SerializedName

data class GetGiftsByIdsReq(
    @SerializedName("giftIds")
    val giftIds: List<Long>,
    @SerializedName("includeStatus")
    val includeStatus: Int
)
