/*
 * Gson-mapped record for one dependency entry: id, version and a required flag.
 */
package app.cynerix.manifest

import com.google.gson.annotations.SerializedName

data class Dependency (
    @SerializedName("id") val id: String,      // 依赖包的名称
    @SerializedName("version") val version: String, // 依赖包的版本号
    @SerializedName("required") val required: Boolean  // 依赖包是否必要
)
