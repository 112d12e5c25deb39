/*
 * Request body for publishing a topic: optional content plus a see visibility value.
 */
package moment2

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

data class PubTopicReq(
    @GsonNullable
    @SerializedName("content") val content: ContentReq?, // 的主要内容（文字信息&图片信息）
    @SerializedName("see") val see: Int, // 可见权限
)
