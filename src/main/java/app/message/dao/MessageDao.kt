package app.message.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.message.entity.MessageEntity

/**
 * insertMessages replaces rows whose key already exists. queryMessages bounds both ids
 * inclusively, so passing the last row's ids repeats that row; rows sort by msg_id, and the
 * official id only breaks ties. Every query and delete is bounded by uid, so a session id that
 * several users share reaches only the given user's rows.
 */
@Dao
interface MessageDao {


    /**
     * 批量插入消息数据
     *
     * @param messages 消息数据列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMessages(messages: List<MessageEntity>)

    /**
     * 分页查询指定会话下的消息
     * 双分页: 根据私信消息id和Official消息id共同实现
     *
     * @param uid                  当前用户ID
     * @param sessionId            会话ID
     * @param messageId            会话消息ID
     * @param official1V1MessageId 官方一对一消息ID
     * @param size                 分页大小, 默认20
     * @return 消息实体列表
     */
    @Query("SELECT * FROM message_table WHERE uid = :uid AND session_id = :sessionId AND msg_id <= :messageId AND official_1v1_msg_id <= :official1V1MessageId ORDER BY msg_id DESC, official_1v1_msg_id DESC LIMIT :size")
    fun queryMessages(uid: Long, sessionId: String, messageId: Long, official1V1MessageId: Long, size: Int = 20): List<MessageEntity>

    /**
     * 获取指定会话最近几条聊天消息
     *
     * @param uid       当前用户ID
     * @param sessionId 会话ID
     * @param limitSize 限制条数
     * @return 消息实体列表
     */
    @Query("SELECT * FROM message_table WHERE uid = :uid AND session_id = :sessionId order by msg_id DESC limit :limitSize")
    fun queryRecentMessages(uid: Long, sessionId: String, limitSize: Int): List<MessageEntity>

    /**
     * 根据会话ID删除消息
     *
     * @param uid       当前用户ID
     * @param sessionId 会话ID
     * @return 删除的消息数量
     */
    @Query("DELETE FROM message_table WHERE uid = :uid AND session_id = :sessionId")
    fun deleteBySessionId(uid: Long, sessionId: String): Int
}
