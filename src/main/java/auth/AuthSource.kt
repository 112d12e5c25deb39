/*
 * Declares the auth module's data entry points. Third-party login and login-state observation
 * return LiveData of Resource. It also holds the share-to-friends lists, with their update
 * methods, and an activity IM message send.
 */
package auth

import android.app.Activity

import androidx.lifecycle.LiveData
import app.share.friends.ShareUserItemData

import com.lanlatix.frame.base.Resource

/**
 * 认证模块中的数据入口定义
 */
interface AuthSource {

    /**
     * 三方登录
     */
    fun loginThirdParty(context: Activity, channel: String, token: String): LiveData<Resource<String>>

    /**
     * 监听登录状态
     */
    fun observeLoginState(): LiveData<Resource<Boolean>>

    // The share-to-friends lists and the activity message that ShareViewModel keeps for the share dialogs.
    val friendList: LiveData<List<ShareUserItemData>>
    val selectedItems: LiveData<List<ShareUserItemData>>
    val groupList: LiveData<List<ShareUserItemData>>
    /**
     * Each update method takes a whole list, even where the parameter is named item.
     */
    fun updateSelectedItems(item: List<ShareUserItemData>)
    fun updateFriendList(item: List<ShareUserItemData>)
    fun updateGroupList(item: List<ShareUserItemData>)
    fun sendActivityImMessage(targetUid: List<String>, type: Int, extraData: String)
}
