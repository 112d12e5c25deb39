/*
 * Room row for one conversation in session_table, keyed by session id. It holds the member uid
 * list, separate read offsets for ordinary and official 1v1 messages, the latest message with its
 * time, and an Int hidden flag. The List<Long> and ChatMessage columns need Room type converters
 * to be stored.
 */
package app.message.entity

import activitymessage.ChatMessage
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "session_table")
data class SessionEntity(
    @PrimaryKey @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "from_uid") val fromUid: Long,
    @ColumnInfo(name = "uids") val uids: List<Long>, // 会话成员列表
    @ColumnInfo(name = "read_offset_msg_id") var readOffsetMsgId: Long, // 当前用户已读消息ID
    @ColumnInfo(name = "official_1v1_read_offset_msg_id", defaultValue = "0") var official1V1ReadOffsetMsgId: Long, // 当前用户已读消息ID(官方1v1会话)
    @ColumnInfo(name = "latest_msg_info") var latestMessageInfo: ChatMessage?, // 会话的最新一条消息
    @ColumnInfo(name = "latest_msg_time") var latestMessageTime: Long, // 会话的最新一条消息时间戳
    @ColumnInfo(name = "hidden") var hidden: Int // 是否隐藏
) {
    
    companion object SessionFactory
}
