/*
 * A Gson request body that sets a status value for the pendant of one relationship type with a
 * given id.
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class HangingIntimacyReq(
    @SerializedName("id")
    val id: String, // 针对谁处理亲密关系id
    @SerializedName("status")
    val status: Int,
    @SerializedName("type")
    val type: Int   // 挂件对应的亲密关系类型
)
