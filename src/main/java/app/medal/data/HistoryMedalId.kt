/*
 * Gson body carrying a single medal id under the JSON key medalId.
 */
package app.medal.data

import com.google.gson.annotations.SerializedName

data class HistoryMedalId(
    @SerializedName("medalId") var medalId: Long
)
