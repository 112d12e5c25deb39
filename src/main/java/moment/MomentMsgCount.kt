/*
 * A Gson model holding a single Int read from the JSON field count.
 */
package moment

import com.google.gson.annotations.SerializedName

public data class MomentMsgCount(
    @SerializedName("count")
    val count: Int
)
