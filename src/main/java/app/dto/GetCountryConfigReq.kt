/*
 * Request body that sends a list of country resource versions with a language code.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class GetCountryConfigReq(
    @SerializedName("configVersion") val countryConfigVersionList: List<CountryConfigVersion>,
    @SerializedName("languageCode") val languageCode: String
)
