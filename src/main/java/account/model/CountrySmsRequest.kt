package account.model

import com.google.gson.annotations.SerializedName

/**
 * Lists the countries that SMS codes reach (country/sms), for the phone number typed so far.
 */
data class CountrySmsRequest(
    @SerializedName("skip")
    val skip: String,
    @SerializedName("inputPhone")
    val inputPhone: String
)
