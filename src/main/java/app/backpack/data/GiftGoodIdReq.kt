/*
 * Gson request body that pairs an id with a status value.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

data class GiftGoodIdReq(
    @SerializedName("id")
    private val id: Int,
    @SerializedName("status")
    private val status: Int
)
