package room.callback

import activitymessage.UnreadActivityRewardInfo
import activitymessage.UnreadCommonMessageInfo
import activitymessage.SessionListItemData
import com.lanlatix.frame.frame.BaseView

/**
 * 房间会话监听器
 */
interface RoomSessionListener : BaseView {
    /**
     * 麦位状态变更回调
     * @param seat 麦位编号
     */
    fun onSeatStateChanged(
        seat: Int
    ) {}

    /**
     * 麦位锁定状态变更回调
     * @param seat 麦位编号
     */
    fun onSeatLocked(
        seat: Int
    ) {}

    /**
     * 消息列表获取回调
     * @param messageInfoList 消息列表
     */
    fun onMessageListReceived(messageInfoList: List<UnreadCommonMessageInfo>) {}

    /**
     * 会话内信息变更回调
     * @param info 会话信息
     */
    fun onSessionInfoChanged(info: UnreadActivityRewardInfo) {}

    /**
     * 会话状态变更回调
     * @param sessionStatus 会话状态码
     */
    fun onSessionStatusChanged(sessionStatus: Int) {}

    /**
     * 会话列表获取回调
     * @param sessionList 会话列表
     */
    fun onSessionListReceived(sessionList: List<SessionListItemData>) {}

    /**
     * 会话加入回调
     * @param sessionInfo 会话信息
     */
    fun onSessionJoined(sessionInfo: SessionListItemData){}

    /** The unread total of the private sessions changed (the message manager calls it). */
    fun onUnreadCountChanged(count: Int) {}

    /** A new message came in a private session (the message manager calls it). */
    fun onNewMessage(sessionInfo: SessionListItemData) {}
}
