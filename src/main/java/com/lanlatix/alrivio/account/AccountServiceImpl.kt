package com.lanlatix.alrivio.account

import com.lanlatix.alrivio.account.ban.banManager
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.frame.base.Resource

/**
 * The account feature's service (ServiceRegistry hands it to AccountModule): the session that
 * LoginManager keeps, its listeners, and the server's token-expired and banned notices.
 */
class AccountServiceImpl : IAccountService {

    override fun getService(): IAccountService = this

    override fun getUid(): Long = loginManager.getUid()

    override fun getToken(): String = loginManager.token

    override fun isLoggedIn(): Boolean = loginManager.isLoggedIn

    override fun getLastLoginTime(): Long = loginManager.getLoginTime()

    /** Refreshes the access token with the refresh token (the app came to the foreground). */
    override fun refreshAccount() {
        if (loginManager.isLoggedIn) loginManager.refreshSession()
    }

    /** Tells the login listeners (the network manager connects the socket as the new user). */
    override fun onLoginSuccess() {
        loginManager.notifyLogin()
    }

    /** The user logs out: the session is cleared and the login screen opens. */
    override fun onLogout() {
        loginManager.logout(true)
    }

    override fun addLoginListener(listener: AccountVerifyListener) {
        loginManager.addListener(listener)
    }

    override fun switchAccount(token: String?) {
        loginManager.token = token.orEmpty()
        loginManager.refreshSession()
    }

    /** Clears the local session without opening the login screen. */
    override fun clearAccount() {
        loginManager.logout(false)
    }

    /** The phone number bound to the account (account/bind/phone_number); empty when none. */
    override suspend fun refreshToken(): Resource<String> = loginManager.getDeviceToken()

    /** Whether the user's account has a mail bound. */
    override suspend fun checkBindStatus(agentId: Long): Resource<Boolean> =
        when (val result = loginManager.getEmailState(agentId)) {
            is Resource.Success -> Resource.Success(result.data.data?.status == true)
            is Resource.Failure -> result
        }

    /** A function of the user is blocked: shows the block tip with the name and the seconds left. */
    override fun updateUserInfo(key: String?, value: Long?) {
        banManager.showFunctionBlockTip(key, value)
    }

    override fun setOnlineState(isOnline: Boolean?) {
        if (isOnline == false) loginManager.notifyLogout() else loginManager.notifyLogin()
    }

    /** Forgets the cached global configs; they are fetched again when asked. */
    override fun clearCache() {
        globalConfigManager.clear()
    }

    override fun onTokenExpired() {
        loginManager.onTokenExpire()
    }

    override fun onUserBanned(tipContent: String?) {
        loginManager.onUserBanned(tipContent)
    }
}
