package app.net

import com.google.gson.annotations.SerializedName

/**
 * 内部包装的数据类
 * @param T 业务数据类型
 * @param uri 消息的 uri
 */
data class SocketMsg<out T>(
    @SerializedName(value = "uri")
    val uri: String,
    @SerializedName(value = "data")
    val data: T,
)
