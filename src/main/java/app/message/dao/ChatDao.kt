/*
 * Room DAO interface that declares no query, insert or delete methods.
 */
package app.message.dao

import androidx.room.Dao

@Dao
interface ChatDao {


}
