/*
 * Like or unlike event; liked and position are declared outside the constructor, so the data-class
 * equals, copy and toString ignore them.
 */
package moment2

import com.google.gson.annotations.SerializedName

/**
 * 点赞事件
 *
 */
data class MomentLikeOperation(
    @SerializedName("likeCount")
    private val likeCount: Long
) {
    var liked: Boolean = false

    var position = 0

}
