/*
 * Gson request body that sends local gift config versions under the "configVersion" key.
 */
package app.gift

import app.dto.CountryConfigVersion as GiftConfigVersion
import com.google.gson.annotations.SerializedName

/**
 * The list defaults to empty when no versions are supplied.
 */
data class GetGiftsReq(
    @SerializedName("configVersion")
    val giftVersionList: List<GiftConfigVersion> = ArrayList()
)
