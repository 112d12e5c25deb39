/*
 * Reads the current user's stored messages for one session from the local message DAO, filtered by
 * both read offsets, and returns them as a list.
 */
package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import app.message.entity.MessageEntity
import com.lanlatix.alrivio.module.profile.ProfileModule
import kotlin.jvm.internal.Ref

internal fun SessionDetailViewModel.loadLocalMessages(
    sessionId: String,
    sessionReadOffsetMessageId: Ref.LongRef,
    sessionOfficial1V1ReadOffset: Ref.LongRef,
): List<MessageEntity> {
    // Both offsets are read from their Ref holders once, at call time.
    return messageDao
        .queryMessages(ProfileModule.instance.getSelfUserId(), sessionId, sessionReadOffsetMessageId.element, sessionOfficial1V1ReadOffset.element)
        .toList()
}
