/*
 * Gson body that sends medal ids under medalIds in the list's given order.
 */
package app.medal.data

import com.google.gson.annotations.SerializedName

data class UpdateMyEquippedPosition(
    @SerializedName("medalIds") val medalIds: List<Long>
)
