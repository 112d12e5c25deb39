/*
 * Room entity bound to the del_session_table table; the class declares no properties.
 */
package app.message.entity

import androidx.room.Entity

@Entity(tableName = "del_session_table")
class DeletedSessionEntity
