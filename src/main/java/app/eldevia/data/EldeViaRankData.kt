/*
 * Rank entry for one key: statRank may be absent and stays null, while value defaults to zero.
 */
package app.eldevia.data

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class EldeViaRankData(
    @SerializedName("statRank")
    @GsonNullable
    var statRank: Long? = null,
    @SerializedName("value")
    var value: Long = 0,
)
