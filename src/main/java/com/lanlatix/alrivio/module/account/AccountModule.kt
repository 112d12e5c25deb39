/*
 * Exposes account operations through the AccountModule singleton, which is a BaseDynamicModule for
 * IAccountService under the feature name "account" and also implements IAccountService itself.
 * Each interface method on the singleton passes its arguments unchanged to getService(), looked up
 * on every call, and returns that result. createService builds a separate inert implementation:
 * its methods do nothing, return 0L, "", false or null, and its two suspend calls return
 * Resource.Failure(AABModuleNotInitError()). Adding a method to IAccountService means adding both
 * a forwarder here and a member in that inert object.
 */
package com.lanlatix.alrivio.module.account

import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource

/**
 * 账号模块
 */
object AccountModule : BaseDynamicModule<IAccountService>(IAccountService::class), IAccountService {

    override val featureName: String
        get() = "account"

    /**
     * Each call allocates a new stateless anonymous object, so any two results behave the same.
     */
    override fun createService(): IAccountService {
        return object : IAccountService {
            /**
             * Returns null, unlike the module's own getService(), whose result the forwarders
             * below use without a null check.
             */
            override fun getService(): IAccountService? = null

            override fun clearAccount() {}

            override fun setOnlineState(isOnline: Boolean?) {}

            override fun getLastLoginTime(): Long = 0L

            /**
             * Callers awaiting a token get a Failure value from this object, not an exception.
             */
            override suspend fun refreshToken(): Resource<String> = Resource.Failure(AABModuleNotInitError())

            override fun onLoginSuccess() {}

            override fun addLoginListener(l: AccountVerifyListener) {}

            /**
             * The uid is ignored, so every value gets the same Failure.
             */
            override suspend fun checkBindStatus(uid: Long): Resource<Boolean> =
                Resource.Failure(AABModuleNotInitError())

            override fun getToken(): String = ""

            override fun getUid(): Long = 0L

            override fun isLoggedIn(): Boolean = false

            override fun refreshAccount() {}

            override fun switchAccount(token: String?) {}

            override fun updateUserInfo(key: String?, value: Long?) {}

            override fun onLogout() {}

            override fun clearCache() {}

            override fun onTokenExpired() {}

            override fun onUserBanned(tipContent: String?) {}
        }
    }

    /**
     * This forwarder and every one below call getService() again on each invocation, so each call
     * reaches whatever service it returns at that moment.
     */
    override fun clearAccount() {
        getService().clearAccount()
    }

    override fun setOnlineState(isOnline: Boolean?) {
        getService().setOnlineState(isOnline)
    }

    override fun getLastLoginTime(): Long {
        return getService().getLastLoginTime()
    }

    override suspend fun refreshToken(): Resource<String> {
        return getService().refreshToken()
    }

    override fun onLoginSuccess() {
        getService().onLoginSuccess()
    }

    override fun addLoginListener(l: AccountVerifyListener) {
        getService().addLoginListener(l)
    }

    /**
     * IAccountService names this parameter agentId; the uid is passed through unchanged.
     */
    override suspend fun checkBindStatus(uid: Long): Resource<Boolean> {
        return getService().checkBindStatus(uid)
    }

    override fun getToken(): String {
        return getService().getToken()
    }

    override fun getUid(): Long {
        return getService().getUid()
    }

    override fun isLoggedIn(): Boolean {
        return getService().isLoggedIn()
    }

    override fun refreshAccount() {
        getService().refreshAccount()
    }

    override fun switchAccount(token: String?) {
        getService().switchAccount(token)
    }

    override fun updateUserInfo(key: String?, value: Long?) {
        getService().updateUserInfo(key, value)
    }

    override fun onLogout() {
        getService().onLogout()
    }

    override fun clearCache() {
        getService().clearCache()
    }

    override fun onTokenExpired() {
        getService().onTokenExpired()
    }

    /**
     * A null tipContent is forwarded as null, so the resolved service must handle null.
     */
    override fun onUserBanned(tipContent: String?) {
        getService().onUserBanned(tipContent)
    }
}
