package billing

import com.google.gson.annotations.SerializedName

/** The pay-channel country that the wallet tells its web recharge page (key CHOSEN). */
data class CountryData(
    @SerializedName("country") val country: String
)
