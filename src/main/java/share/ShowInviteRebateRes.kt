/*
 * Gson-mapped response whose single show flag comes from the JSON key show.
 */
package share

import com.google.gson.annotations.SerializedName

data class ShowInviteRebateRes(
    @SerializedName("show")
    var show: Boolean
)
