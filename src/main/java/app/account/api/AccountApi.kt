package app.account.api

import account.model.BindMailReq
import account.model.BindPhoneReq
import account.model.CheckPhonePasswordReq
import account.model.CheckVerifyCodeReq
import account.model.CountrySmsRequest
import account.model.EmailCodeLoginReq
import account.model.EmailGoogleAccountReq
import account.model.EmailLoginReq
import account.model.LoginRequest
import account.model.MailResetPasswordRequest
import account.model.MailVerifyCodeRequest
import account.model.PhoneLoginRequest
import account.model.PhoneVerifyCodeRequest
import account.model.RefreshTokenRequest
import account.model.SetPhonePasswordReq
import account.model.SmsCountryInfo
import account.model.ThirdAccountListResult
import account.model.UpdatePhoneLoginPasswordReq
import account.model.VerifyMailCodeReq

import app.net.ApiResponse

import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.set.data.EmailState

import retrofit2.http.Body as a_2
import app.http.RequestFlag as b_2
import retrofit2.http.GET as g_2
import retrofit2.http.Header as j_2
import retrofit2.http.POST as p
import retrofit2.http.Query as u_2

import com.lanlatix.frame.base.Resource as Resource2

/**
 * Every call suspends and returns Resource2 wrapping ApiResponse, so callers unwrap two layers.
 * Where the payload type is nullable, as in validateVerifyCode, mailLogin, deleteUser and
 * getGoogleMailByDevice, callers must handle absent data. login and loginByCredentials share the
 * account/login path but take different request types. getThirdAssociateAccount also reuses
 * LoginRequest. uid is a String in updateMailUserInfo but a Long in getUserMailStatus and
 * unbindMail, so callers convert per call. The name strings in the parameter annotations, such as
 * phoneNumber, deviceId, uid and tempToken, are what gets sent; renaming a Kotlin parameter is
 * harmless, but editing those strings changes the request. deleteUser and getBindPhoneNumber take
 * no arguments.
 */
interface AccountApi {
    /**
     * Token刷新（Refresh Token）
     */
    @b_2
    @p("account/refreshToken")
    suspend fun refreshToken(@a_2 request: RefreshTokenRequest): Resource2<ApiResponse<String>>

    /**
     * 获取短信国家列表
     */
    @b_2
    @p("country/sms")
    suspend fun getCountrySms(@a_2 request: CountrySmsRequest): Resource2<ApiResponse<List<SmsCountryInfo>>>

    /**
     * 绑定手机号
     */
    @p("account/phone/bind")
    suspend fun bindPhone(@a_2 request: BindPhoneReq): Resource2<ApiResponse<Any?>>

    /**
     * 检查手机号是否已注册
     */
    @b_2
    @g_2("account/checkPhoneRegisted")
    suspend fun checkPhoneRegistered(
        @u_2("phoneNumber") phoneNumber: String,
        @u_2("deviceId") deviceId: String
    ): Resource2<ApiResponse<Any?>>

    /**
     * 账号登录
     */
    @b_2
    @p("account/login")
    suspend fun login(@a_2 request: LoginRequest): Resource2<ApiResponse<LoginResult>>

    /**
     * 手机号登录
     */
    @b_2
    @p("account/phonelogin")
    suspend fun phoneLogin(@a_2 request: PhoneLoginRequest): Resource2<ApiResponse<LoginResult>>

    /**
     * 校验邮箱验证码
     */
    @p("account/validate/verifyCode")
    suspend fun validateVerifyCode(@a_2 request: VerifyMailCodeReq): Resource2<ApiResponse<EmailCodeResult>>

    /**
     * 邮箱验证码
     */
    @p("account/mailVerifyCode")
    suspend fun verifyMailCode(@a_2 request: MailVerifyCodeRequest): Resource2<ApiResponse<Any>>

    /**
     * 手机验证码
     */
    @b_2
    @p("account/phoneVerifyCode")
    suspend fun verifyPhoneCode(@a_2 request: PhoneVerifyCodeRequest): Resource2<ApiResponse<Any?>>

    /**
     * 获取绑定手机号
     */
    @g_2("account/bind/phone_number")
    suspend fun getBindPhoneNumber(): Resource2<ApiResponse<String>>

    /**
     * 邮箱登录
     */
    @p("account/mailLogin")
    suspend fun mailLogin(@a_2 request: EmailLoginReq): Resource2<ApiResponse<LoginResult>>

    /**
     * 获取第三方关联账号
     */
    @b_2
    @p("account/get_third_associate_account")
    suspend fun getThirdAssociateAccount(@a_2 request: LoginRequest): Resource2<ApiResponse<ThirdAccountListResult>>

    /**
     * 删除用户 - 无需参数
     */
    @p("user/delUser")
    suspend fun deleteUser(): Resource2<ApiResponse<LoginResult>>

    /**
     * 登录
     */
    @p("account/login")
    suspend fun loginByCredentials(@a_2 request: EmailCodeLoginReq): Resource2<ApiResponse<LoginResult>>

    /**
     * 邮箱登录更新用户信息
     */
    @p("account/updateMailUserInfo")
    suspend fun updateMailUserInfo(
        @a_2 request: BindMailReq,
        @j_2("uid") uid: String,
        @j_2("tempToken") tempToken: String
    ): Resource2<ApiResponse<Boolean>>

    /**
     * 获取用户是否绑定邮箱接口
     */
    @p("account/getUserMailStatus")
    suspend fun getUserMailStatus(@j_2("uid") uid: Long): Resource2<ApiResponse<EmailState>>

    /**
     * 解绑邮箱
     */
    @p("account/unbindMail")
    suspend fun unbindMail(@j_2("uid") uid: Long): Resource2<ApiResponse<Boolean>>

    /**
     * 检查密码是否一致
     */
    @b_2
    @p("account/password/check")
    suspend fun checkPassword(@a_2 request: CheckPhonePasswordReq): Resource2<ApiResponse<Any?>>

    /**
     * 检查验证码是否一致
     */
    @b_2
    @p("account/phoneVerifyCode/check")
    suspend fun checkPhoneVerifyCode(@a_2 request: CheckVerifyCodeReq): Resource2<ApiResponse<Any?>>

    /**
     * 重置手机登录密码
     */
    @b_2
    @p("account/resetPhoneLoginPassword")
    suspend fun resetPhoneLoginPassword(@a_2 request: SetPhonePasswordReq): Resource2<ApiResponse<Any?>>

    /**
     * 更新手机号登录密码
     */
    @b_2
    @p("account/updatePhoneLoginPassword")
    suspend fun updatePhoneLoginPassword(@a_2 request: UpdatePhoneLoginPasswordReq): Resource2<ApiResponse<Any?>>

    /**
     * 重置邮箱登录密码
     */
    @p("account/mail/resetPassword")
    suspend fun resetMailPassword(
        @a_2 request: MailResetPasswordRequest,
        @j_2("tempToken") tempToken: String
    ): Resource2<ApiResponse<Boolean>>

    /**
     * 根据设备获取谷歌邮箱账号
     */
    @p("account/googleMailByDevice")
    suspend fun getGoogleMailByDevice(@a_2 request: EmailGoogleAccountReq): Resource2<ApiResponse<List<String>>>
}
