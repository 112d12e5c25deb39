package com.lanlatix.alrivio.message.sessiondetail.viewmodel

import activitymessage.ChatMessage
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData

/**
 * Opens a session: the read part first (the offline messages up to the read offsets, else the
 * server's history), then the messages after the read offsets. first: the position to open at (the
 * last read message) with the newer batch, a failure when nothing is shown yet; second: the read part.
 */
internal suspend fun loadLocalAndNewMessagesTask(
    sessionId: Long,
    viewModel: SessionDetailViewModel,
    liveData: ResultLiveData<Pair<Resource<Pair<Int, List<ChatMessage>>>, Resource<List<ChatMessage>>>>
) = with(viewModel) {
    val history = suspendLoadHistoryMessages()
    // Another session was opened meanwhile: its own load answers.
    if (this.sessionId != sessionId) return@with
    val position = messages.size - 1
    val newer = suspendLoadNewMessages() ?: Resource.Success(emptyList())
    notifyMessagesChanged()
    val opened = when {
        newer is Resource.Failure -> newer
        position < 0 -> Resource.Failure(CommonDataNullError())
        else -> Resource.Success(position to (newer as Resource.Success).data)
    }
    liveData.emitDefault(opened to history)
}
