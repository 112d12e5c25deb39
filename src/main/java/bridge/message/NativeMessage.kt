package bridge.message

import com.google.gson.annotations.SerializedName

/**
 * Native消息
 *
 * @property type 消息类型
 * @property data 数据
 */
data class NativeMessage<T>(
    @SerializedName("type") var type: String,
    @SerializedName("data") var data: T? = null
)
