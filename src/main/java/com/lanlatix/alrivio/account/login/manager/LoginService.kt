/*
 * Defines the account contract, which LoginManager implements. It covers session state (token,
 * uid, login time, logged-in flag) and logout. It also has suspend calls for login, verification
 * codes, phone and email binding, and passwords. Most network calls return a Resource that wraps
 * the server's ApiResponse, so the caller checks both the transport result and the response. Its
 * listeners are AccountVerifyListener instances, and the SMS receiver pushes codes in through
 * fillVerifyCode. Server-side events arrive through onTokenExpire and onUserBanned.
 */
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

interface LoginService : FrameManager<AccountVerifyListener> {

    suspend fun getAccountList(
        account: String,
        password: String
    ): Resource<ApiResponse<List<SmsCountryInfo>>>

    /**
     * 登录后保存的token
     */
    var token: String

    /**
     * This is the uid of the current session, and kick handling compares incoming notices against
     * it.
     */
    fun getUid(): Long

    val loginAccount: String

    fun getLoginTime(): Long

    val isLoggedIn: Boolean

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
     * 绑定手机号
     */
    suspend fun bindPhone(
        phone: String,
        code: String?,
        oldPassword: String?,
        password: String?
    ): Resource<ApiResponse<Any?>>


    /*
        * 获取邮箱绑定状态
        */
    suspend fun getEmailState(uid: Long): Resource<ApiResponse<EmailState>>

    /**
     * 检查密码
     */
    suspend fun checkPassword(email: String, password: String): Resource<ApiResponse<Any?>>

    /**
     * 验证验证码
     */
    suspend fun bindEmailCode(
        email: String,
        verifyCode: String,
        verifyType: Int
    ): Resource<ApiResponse<Any?>>

    /**
     * This overload takes an email. The three-argument overload below takes a phone number, a
     * captcha and a code.
     */
    suspend fun loginWithCode(email: String, verifyCode: String): Resource<ApiResponse<LoginResult>>

    /*
    * 重置密码
    */
    suspend fun resetPassword(
        newPassword: String,
        newPasswordAgain: String,
        code: String
    ): Resource<ApiResponse<Any?>>

    suspend fun bindEmail(
        email: String,
        password: String,
        verifyCode: String,
        tempToken: String
    ): Resource<ApiResponse<Boolean>>

    suspend fun sendEmailCode(
        captcha: String,
        email: String,
        verifyType: Int
    ): Resource<ApiResponse<EmailCodeResult>>

    /**
     * 第三方登录
     */
    suspend fun loginWithThirdParty(type: ThirdType, token: String, captcha: Long?): Resource<ApiResponse<LoginResult>>

    /**
     * This returns a bare Resource<String> with no ApiResponse wrapper.
     */
    suspend fun getDeviceToken(): Resource<String>


    suspend fun sendPhoneCode( phone: String,  verifyType: Int): Resource<ApiResponse<Any>>
    suspend fun checkPhoneRegistered( phone: String): Resource<ApiResponse<Any?>>
    suspend fun loginWithCode( phone: String, captcha: String, code: String): Resource<ApiResponse<LoginResult>>

    suspend fun checkPhonePassword(password: String): Resource<ApiResponse<Any?>>
    /**
     * The phone and area code are passed separately, with an access token in place of a password
     * or code.
     */
    suspend fun loginWithAccessToken(phone: String, accessToken: String, areaCode: String): Resource<ApiResponse<LoginResult>>
    suspend fun updatePassword(email: String, password: String, verifyCode: String, uid: String, tempToken: String): Resource<ApiResponse<Boolean>>
    suspend fun loginWithPassword(
        account: String,
        password: String
    ): Resource<ApiResponse<LoginResult>>

    /**
     * The reason value tells the server which flow the code is for, for example login or password
     * reset.
     */
    suspend fun sendVerifyCode(account: String, reason: GetVerifyCodeReason): Resource<ApiResponse<Any?>>

    suspend fun checkAccountStatus(uid: Long): Resource<ApiResponse<Boolean>>
    /**
     * 获取已保存账号
     */
    suspend fun getSavedAccounts(): Resource<ApiResponse<List<String>>>
    /**
     * Success(Unit) once the SMS retriever has started, else Failure with the task's error.
     */
    suspend fun startSmsRetriever2(context: Activity): Resource<*>

    /** 服务端告知 token 过期 */
    fun onTokenExpire()

    /** 服务端告知账号被封 */
    fun onUserBanned(tipContent: String?)
}
