/*
 * Gson response body whose gift list arrives under the JSON key "updateConfigDetais".
 */
package app.gift

import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GetGiftsRes(
    @Must
    @SerializedName("updateConfigDetais")
    var giftList: List<GiftInfo>
)
