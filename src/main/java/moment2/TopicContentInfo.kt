package moment2

import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * 动态基础信息
 */
data class TopicContentInfo(
    @GsonNullable
    @SerializedName("content") var content: ContentInfo? = null, // 主要内容（文字信息&图片信息）
    @SerializedName("topicId") var topicId: Long = 0, // 动态ID
    @SerializedName("uid") var uid: Long = 0, // 用户ID
    @GsonNullable
    @SerializedName("userInfo") var userInfo: UserInfo? = null, // 用户信息
    @SerializedName("createTs") var createTs: Long = 0, // 时间戳
    @SerializedName("status") var status: Int = 0, // 状态
    @SerializedName("userType") var topicCreatorType: Int = 0, // 用户类型
    @SerializedName("see") var see: Int = 0, // 可见权限
)
