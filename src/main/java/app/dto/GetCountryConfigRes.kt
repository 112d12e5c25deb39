/*
 * Response holding country resources under the JSON key updateConfigDetais, marked with Must.
 */
package app.dto

import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class GetCountryConfigRes(
    @Must
    @SerializedName("updateConfigDetais") var countryList: List<CountryResource>
)
