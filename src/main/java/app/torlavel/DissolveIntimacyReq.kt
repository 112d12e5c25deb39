/*
 * A Gson request body that names a record id and the relationship type to dissolve.
 */
package app.torlavel

import com.google.gson.annotations.SerializedName

data class DissolveIntimacyReq(
    @SerializedName("id")
    val id: String,  // id
    @SerializedName("type")
    val type: Int  // 即将解除的亲密关系类型
)
