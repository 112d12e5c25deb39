/*
 * Feedback request body that Gson serializes under the SerializedName keys. Contact and imageList
 * are nullable and mutable, while the description, issue type and both device ids are required.
 */
package app.userdata

import com.google.gson.annotations.SerializedName

data class FeedbackReq(
    @SerializedName("contact")
    var contact: String?,

    /**
     * 反馈内容
     */
    @SerializedName("desc")
    val desc: String,

    /**
     * 图片
     */
    @SerializedName("imageList")
    var imageList: String?,

    /**
     * 反馈类型
     */
    @SerializedName("issueType")
    val issueType: Int,

    /**
     * 设备id
     */
    @SerializedName("deviceId")
    val deviceId: String,

    /**
     * 新设备id
     */
    @SerializedName("newDeviceId")
    val newDeviceId: String
)
