/*
 * Gson request body for using a single backpack entry. Null goodId or strGoodId values are left
 * out under Gson's default settings.
 */
package app.backpack.data

import com.google.gson.annotations.SerializedName

data class UseUserPackageReq(
    @SerializedName("id")
    private val id: Long,
    @SerializedName("goodId")
    private val goodId: Long?,
    @SerializedName("linkId")
    private val linkId: Int,
    @SerializedName("type")
    private val type: Int,
    @SerializedName("userId")
    private val userId: Long,
    @SerializedName("strGoodId")
    private val strGoodId: String?
)
