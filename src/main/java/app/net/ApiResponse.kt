/*
 * Gson-mapped envelope for business API replies: a status code and message, typed data and an
 * optional toast duration.
 */
package app.net

import com.google.gson.annotations.SerializedName

/**
 * 业务 API 响应数据类
 * @param T 业务数据类型
 */
open class ApiResponse<T> {

    /**
     * 业务状态码，默认 0
     *
     */
    @SerializedName(value = "code")
    open var code: Int = 0

    /**
     * 服务器返回的消息
     *
     */
    @SerializedName(value = "message")
    open var message: String? = null

    /**
     * 业务数据，格式由具体接口自定义
     *
     */
    @SerializedName(value = "data")
    val data: T? = null

    /**
     * Toast 展示时长（秒），可选字段
     *
     */
    @SerializedName(value = "toastSeconds")
    val toastSeconds: Int? = null

    /**
     * Leaves toastSeconds out, and prints data with its own toString, or as null.
     */
    override fun toString(): String {
        return "code:$code, message:$message, data:$data"
    }
}
