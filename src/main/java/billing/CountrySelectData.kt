package billing

import com.google.gson.annotations.SerializedName

/**
 * Body of the native message msg_country_select: the country the user picked on the native
 * country selector, sent to the page that opened it.
 */
data class CountrySelectData(
    @SerializedName("country") val country: String
)
