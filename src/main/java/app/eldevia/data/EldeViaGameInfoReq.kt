/*
 * Request body that carries only the room id, serialized under the key roomId.
 */
package app.eldevia.data

import com.google.gson.annotations.SerializedName

data class EldeViaGameInfoReq(
    @SerializedName("roomId")
    val roomId: Long,
)
