package com.lanlatix.alrivio.account.login.manager

import android.app.Activity
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.set.data.EmailState
import account.model.SmsCountryInfo
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

/**
 * Manages AccountVerifyListener instances. logout is called with isLocal = true for account
 * deletion and false for a kick or token expiry. fillVerifyCode receives six-digit codes read from
 * SMS.
 */
interface LoginService : FrameManager<AccountVerifyListener> {

    suspend fun getAccountList(
        account: String,
        password: String
    ): Resource<ApiResponse<List<SmsCountryInfo>>>

    /**
     * 登录后保存的token
     */
    fun setToken(token: String?)

    /**
     * Returns a non-null String, even though setToken accepts null.
     */
    fun getToken(): String

    fun getUid(): Long

    fun getLoginAccount(): String

    fun getLoginTime(): Long

    fun isLoggedIn(): Boolean

    /**
     * 清理缓存的会话信息
     */
    fun clearSession()

    fun refreshSession()

    /**
     * 登出 isLocal： 是否是本地登出
     */
    fun logout(isLocal: Boolean? = true)

    /**
     * 填入验证码
     */
    fun fillVerifyCode(code: String)

    /**
     * 检查邮箱是否被注册
     */
    suspend fun checkEmailExist(email: String): Resource<ApiResponse<Any>>

    /**
     * 绑定手机号
     */
    suspend fun bindPhone(
        phone: String,
        code: String?,
        phoneCountry: String?,
        password: String?
    ): Resource<ApiResponse<Any>>


    /*
        * 获取邮箱绑定状态
        */
    suspend fun getEmailState(uid: Long): Resource<ApiResponse<EmailState>>

    /**
     * 检查密码
     */
    suspend fun checkPassword(email: String, password: String): Resource<ApiResponse<Any>>

    /**
     * 验证验证码
     */
    suspend fun bindEmailCode(
        email: String,
        verifyCode: String,
        verifyType: Int
    ): Resource<ApiResponse<Any>>

    suspend fun loginWithEmailCode(
        email: String,
        verifyCode: String,
        password: String
    ): Resource<ApiResponse<LoginResult>>

    /*
    * 重置密码
    */
    suspend fun resetPassword(
        newPassword: String,
        newPasswordAgain: String,
        code: String
    ): Resource<ApiResponse<Any>>

    suspend fun bindEmail(
        captcha: String,
        email: String,
        inputPassword: String,
        password: String,
        passwordCheck: String
    ): Resource<ApiResponse<Boolean>>

    suspend fun sendEmailCode(
        captcha: String,
        email: String,
        verifyType: Int
    ): Resource<ApiResponse<EmailCodeResult>>

    /**
     * 邮箱密码登陆
     */
    suspend fun loginWithEmailAndPassword(
        email: String,
        password: String
    ): Resource<ApiResponse<LoginResult>>

    /**
     * 第三方登录
     */
    suspend fun loginWithThirdParty(type: ThirdType, token: String, captcha: Long?): Resource<ApiResponse<LoginResult>>

    fun clearLoginState()

    suspend fun fetchString(): Resource<String>


    /**
     * verifyType is a raw Int here, while sendVerifyCode takes a GetVerifyCodeReason.
     */
    suspend fun sendPhoneCode( phone: String,  verifyType: Int): Resource<ApiResponse<Any>>
    suspend fun checkPhoneRegistered( phone: String): Resource<ApiResponse<Any>>
    suspend fun loginWithCode( phone: String, captcha: String, code: String): Resource<ApiResponse<LoginResult>>

    suspend fun updatePassword( phone: String, password:String,  confirmPassword:String, code: String): Resource<ApiResponse<Boolean>>
    suspend fun loginWithPassword(
        account: String,
        password: String
    ): Resource<ApiResponse<LoginResult>>

    suspend fun sendVerifyCode(account: String, reason: GetVerifyCodeReason): Resource<ApiResponse<Any>>

    suspend fun checkAccountStatus(uid: Long): Resource<ApiResponse<Boolean>>
    /**
     * 获取已保存账号
     */
    suspend fun getSavedAccounts(): Resource<ApiResponse<List<String>>>
    /**
     * Returns Resource<Any>, the same type that the SMS retriever callbacks in this package resume
     * with.
     */
    suspend fun startSmsRetriever(context: Activity): Resource<Any>
}
