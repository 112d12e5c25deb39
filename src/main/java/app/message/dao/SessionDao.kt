/*
 * Room DAO for session rows owned by from_uid. Single and batch inserts replace a row whose key
 * already exists, while update and delete act on a passed entity matched by its primary key. The
 * 'official_im_v2' session is handled on its own: querySessions leaves it out and returns at most
 * the 500 newest by latest_msg_time. querySession returns only that session, and queryAllSessions
 * returns every row for the uid with no order or cap.
 */
package app.message.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.message.entity.SessionEntity

/**
 * querySession has a nullable return, so Room gives null when no row matches and the first row
 * when several match.
 */
@Dao
interface SessionDao {

    /**
     * 单条会话插入函数
     * @param session 会话实体
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSession(session: SessionEntity)

    /**
     * 该方法用于查询uid为from_uid的用户的会话, 按最新消息时间倒序, 最多500条
     * 1.会话的session_id不等于official_im_v2
     * 2.会话的from_uid等于uid
     */
    @Query("SELECT * FROM session_table WHERE from_uid = :uid AND session_id != 'official_im_v2' ORDER BY latest_msg_time DESC LIMIT 500")
    fun querySessions(uid: Long): List<SessionEntity>

    /**
     * 该方法用于查询指定uid下特殊的 'official_im_v2' 会话实体。
     *
     * @param uid 目标用户的id
     */
    @Query("SELECT * FROM session_table WHERE from_uid = :uid AND session_id LIKE 'official_im_v2'")
    fun querySession(uid: Long): SessionEntity?

    /**
     * 批量插入会话数据
     *
     * @param sessions 会话数据列表
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSessions(sessions: List<SessionEntity>)

    /**
     * 更新指定的实体
     */
    @Update
    fun updateSession(session: SessionEntity)

    /**
     * 删除指定的会话实体
     */
    @Delete
    fun deleteSession(session: SessionEntity)

    /**
     * 根据用户ID查询所有会话
     *
     * @param uid  当前用户ID
     * @return  会话实体列表
     */
    @Query("SELECT * FROM session_table WHERE from_uid = :uid")
    fun queryAllSessions(uid: Long): List<SessionEntity>

}
