/*
 * Gson-mapped bet configuration holding currency type codes, business type names and a beLocalTime
 * integer.
 */
package app.weldadex

import com.google.gson.annotations.SerializedName

data class LuckGameRankBetConfig(
    @SerializedName("betCurrencyTypes")
    val betCurrencyTypes: List<Int>,
    @SerializedName("openBusinessTypes")
    val openBusinessTypes: List<String>,
    @SerializedName("beLocalTime")
    val beLocalTime: Int
)
