/*
 * Received content: required text plus an optional list of picture strings.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class ContentInfo(
    @GsonNullable
    @SerializedName("pics") val pics: List<String>?, // 图片列表
    @SerializedName("text") val text: String // 内容
)
