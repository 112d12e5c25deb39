package com.lanlatix.alrivio.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import anchor.data.AnchorMessage
import com.lanlatix.frame.base.Resource
import anchor.api.AnchorViewModel2 as AnchorViewModel

/**
 * AnchorModule implements every method both as a forwarder and inside createService, so each
 * addition here must be implemented in both places.
 */
interface IAnchorService : ModuleService<IAnchorService> {
    /**
     * Nullable so createService can return null.
     */
    fun createAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModel?

    //处理主播动作
    fun handleAnchorAction(action: AnchorActionType, anchorId: Long)

    //处理收到的消息
    fun onMessageReceived(message: AnchorMessage)

    //处理发送的消息
    fun onMessageSent(message: AnchorMessage)

    //处理读取的消息
    fun onMessageRead(message: AnchorMessage)

    //处理删除的消息
    fun onMessageDeleted(message: AnchorMessage)

    //处理更新的消息
    fun onMessageUpdated(message: AnchorMessage)

    //处理发送失败的消息
    fun onMessageFailed(message: AnchorMessage)

    //发送消息
    fun sendMessage(message: AnchorMessage)

    //获取消息
    suspend fun fetchMessages(): Resource<List<AnchorMessage>>

    //重置
    fun reset()
}
