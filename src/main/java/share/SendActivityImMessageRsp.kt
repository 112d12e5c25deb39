/*
 * Gson-mapped response splitting per-user share results into failed and succeeded lists.
 */
package share

import com.google.gson.annotations.SerializedName

data class SendActivityImMessageRsp(
    @SerializedName("failedList")
    var failedList: List<ShareUserResult>,
    @SerializedName("successList")
    var successList: List<ShareUserResult>
)
