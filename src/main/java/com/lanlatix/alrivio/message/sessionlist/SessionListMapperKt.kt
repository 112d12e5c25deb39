/*
 * Converts between session list items and stored session entities, mapping the boolean hidden flag
 * to 1 or 0 and back.
 */
package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListItemData
import app.message.entity.SessionEntity
import com.lanlatix.alrivio.message.datasource.firstValueNot

/**
 * The second field is uids.firstValueNot(sessionType). The time field is the latest message's
 * time, or 0L when there is none.
 */
fun SessionListItemData.toEntity(): SessionEntity {
    return SessionEntity(this.sessionId, this.uids.firstValueNot(this.sessionType), this.uids, this.sessionMessageReadOffset,
        this.sessionOfficial1V1ReadOffset, this.latestSessionMessageInfo, this.latestSessionMessageInfo?.time ?: 0L,
        if (this.hidden) 1 else 0)
}

/**
 * Only a stored hidden value of 1 gives true. The second field and the time are not passed back.
 */
fun SessionEntity.toModel(): SessionListItemData {
    return SessionListItemData(this.sessionId, this.uids, this.readOffsetMsgId, this.official1V1ReadOffsetMsgId, this.latestMessageInfo, this.hidden == 1)
}
