/*
 * Builds reply headers and name prefixes, cutting names longer than a limit to their first
 * characters plus a localized ellipsis. replyLabel and ellipsis are read from string resources
 * once, when the object is first initialized, so ResourceUtils must be able to resolve strings by
 * then.
 */
package spantext

import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.moment.R
import app.view.ResourceUtils

/**
 * 文字截断工具函数
 * 最多显示16个字符，超过部分用省略号表示
 */
object TextTruncationUtils {
    
    /**
     * 最大显示名称长度
     */
    const val MAX_NAME_LENGTH = 16
    
    /**
     * 回复标签后缀（带空格）
     */
    val replyLabel = " " + ResourceUtils.getString(R.string.moment_topic_comment_reply_label)
    
    /**
     * 省略号文本
     */
    val ellipsis = ResourceUtils.getString(R.string.moment_topic_add_reply_ellipse)
    
    /**
     * 格式化回复标题
     * 格式：回复人名{回复标签} 被回复人名: 例如：张三 回复 李四: 
     */
    fun formatReplyHeader(fromUserInfo: UserInfo?, toUserInfo: UserInfo?): String {
        val sb = StringBuffer()
        
        var fromName = fromUserInfo?.name ?: ""
        var toName = toUserInfo?.name ?: ""
        
        // 处理回复人名字的长度
        if (fromName.isNotEmpty() && fromName.length > MAX_NAME_LENGTH) {
            // For example, a 20-character name becomes its first 16 characters followed by
            // ellipsis, while a name of exactly 16 characters is kept whole.
            fromName = fromName.substring(0, MAX_NAME_LENGTH) + ellipsis
        }
        
        // 处理被回复人名字的长度
        if (toName.isNotEmpty() && toName.length > MAX_NAME_LENGTH) {
            toName = toName.substring(0, MAX_NAME_LENGTH) + ellipsis
        }
        
        sb.append(fromName)
        // The label and target name appear only when toUserInfo exists; for example, "A" replying
        // to "B" gives "A" + replyLabel + " B: ", and a null toUserInfo gives "A: ".
        if (toUserInfo != null) {
            sb.append(replyLabel).append(" ").append(toName)
        }
        sb.append(": ")
        
        return sb.toString()
    }
    
    /**
     * 截断名称
     * 名称为空时返回空字符串，长度不超过最大长度时返回原名称
     * 否则截断到最大长度并添加省略号
     */
    fun truncateName(name: String?, maxLength: Int = MAX_NAME_LENGTH): String {
        val sb = StringBuffer()
        // maxLength can override the 16-character default, and a null name yields an empty string.
        var displayName = name ?: ""
        
        if (displayName.isNotEmpty() && displayName.length > maxLength) {
            displayName = displayName.substring(0, maxLength) + ellipsis
        }
        
        return sb.append(displayName).toString()
    }
    
    /**
     * 截断名称并添加冒号后缀
     * 格式：名称{ellipsis}: 例如：张三...:
     */
    fun formatNamePrefix(name: String?): String {
        val sb = StringBuffer()
        var displayName = name ?: ""
        
        if (displayName.isNotEmpty() && displayName.length > MAX_NAME_LENGTH) {
            displayName = displayName.substring(0, MAX_NAME_LENGTH) + ellipsis
        }
        
        // Unlike formatReplyHeader, no space follows the colon, and a null name yields just ":".
        return sb.append(displayName).append(":").toString()
    }
    
}
