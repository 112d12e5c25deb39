package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource

/**
 * 账号服务接口
 */
interface IAccountService : ModuleService<IAccountService> {

    /** 获取用户uid **/
    fun getUid(): Long

    /** 获取用户token **/
    fun getToken(): String

    /** 获取用户当前是否已登录 **/
    fun isLoggedIn(): Boolean

    /** 获取用户上次登录时间 **/
    fun getLastLoginTime(): Long

    /** 刷新账号相关信息 **/
    fun refreshAccount()

    /** 登录成功 **/
    fun onLoginSuccess()

    /** 退出登录 **/
    fun onLogout()

    /** 添加登录验证监听 **/
    fun addLoginListener(listener: AccountVerifyListener)

    /** 切换账号 **/
    fun switchAccount(token: String?)

    /** 清除用户账号信息 **/
    fun clearAccount()

    /** 刷新用户token **/
    suspend fun refreshToken(): Resource<String>

    /** 检查账号绑定状态 **/
    suspend fun checkBindStatus(agentId: Long): Resource<Boolean>

    /** 更新用户信息 */
    fun updateUserInfo(key: String?, value: Long?)

    /** 设置在线状态 */
    fun setOnlineState(isOnline: Boolean?)

    /** 清除缓存信息 */
    fun clearCache()

    /** 服务端告知 token 过期 */
    fun onTokenExpired()

    /** 服务端告知账号被封 */
    fun onUserBanned(tipContent: String?)
}
