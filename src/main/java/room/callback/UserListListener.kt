package room.callback

import com.lanlatix.alrivio.module.couple.data.CPUserInfo as UserInfo

/**
 * 用户列表监听器
 */
interface UserListListener {
    /**
     * 监听-收到用户列表
     */
    fun onUserListReceived(userList: List<UserInfo>?, loadType: Long?)

    /**
     * 监听-更新用户列表
     * @param userInfoList 用户列表
     * @param updateType 更新用户列表类型
     */
    fun onUserListUpdated(userInfoList: List<UserInfo>?, loadType: Long?, updateType: String)
}
