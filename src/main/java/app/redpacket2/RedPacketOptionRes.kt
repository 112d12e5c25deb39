/*
 * Gson-mapped option lists: the coin amounts to choose from, and a count list that may be null.
 */
package app.redpacket2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.Must
import com.google.gson.annotations.SerializedName

data class RedPacketOptionRes(
    @Must
    @SerializedName("coins")
    val coins: List<Int>,
    @GsonNullable
    @SerializedName("nums")
    val nums: List<Int>?
)
