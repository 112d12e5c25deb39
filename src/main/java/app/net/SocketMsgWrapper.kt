package app.net

import com.google.gson.annotations.SerializedName
import java.util.HashMap

/**
 * socket消息包装的最外层数据类
 * @param T 业务数据类型
 */
data class SocketMsgWrapper<T>(
    @SerializedName(value = "msg")
    val msg: SocketMsg<T>,
    @SerializedName(value = "info")
    val info: HashMap<String, String>,
)
