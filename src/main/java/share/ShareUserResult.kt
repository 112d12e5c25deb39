/*
 * Gson-mapped per-user share outcome holding a name, a reason string and a uuid.
 */
package share

import com.google.gson.annotations.SerializedName

data class ShareUserResult(
    @SerializedName("name") var name: String,
    @SerializedName("reason") var reason: String,
    @SerializedName("uuid") private var uuid: Long,
)
