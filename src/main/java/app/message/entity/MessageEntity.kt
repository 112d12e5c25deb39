/*
 * Room row for one chat message in message_table, with a string primary key and a unique index
 * over uid, session id, msg id and official 1v1 msg id, so a second row with the same four values
 * is rejected.
 */
package app.message.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "message_table",
    indices = [Index(value = ["uid", "session_id", "msg_id", "official_1v1_msg_id"], unique = true)]
)
data class MessageEntity(
    @PrimaryKey val primaryKey: String,
    @ColumnInfo(name = "uid") val uid: Long,
    @ColumnInfo(name = "session_id") val sessionId: String,
    @ColumnInfo(name = "msg_id") val msgId: Long,
    @ColumnInfo(name = "official_1v1_msg_id") val official1V1MsgId: Long,
    @ColumnInfo(name = "msg_body") val msgBody: String,
    @ColumnInfo(name = "timestamp") val timestamp: Long,
    @ColumnInfo(name = "sender") val sender: Long
) {

    companion object KeyFactory {

        /**
         * Joins the four identifying values with underscores; for example session "s1", uid 7,
         * msgId 42 and official id 0 give "s1_7_42_0".
         */
        fun buildKey(sessionId: String, uid: Long, msgId: Long, official1V1MsgId: Long) = "${sessionId}_${uid}_${msgId}_$official1V1MsgId"
    }
}
