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

import retrofit2.http.Body
import app.http.RequestFlag
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

import com.lanlatix.frame.base.Resource

/**
 * Every call suspends and returns Resource wrapping ApiResponse, so callers unwrap two layers.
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
    @RequestFlag
    @POST("account/refreshToken")
    suspend fun refreshToken(@Body request: RefreshTokenRequest): Resource<ApiResponse<String>>

    /**
     * 获取短信国家列表
     */
    @RequestFlag
    @POST("country/sms")
    suspend fun getCountrySms(@Body request: CountrySmsRequest): Resource<ApiResponse<List<SmsCountryInfo>>>

    /**
     * 绑定手机号
     */
    @POST("account/phone/bind")
    suspend fun bindPhone(@Body request: BindPhoneReq): Resource<ApiResponse<Any?>>

    /**
     * 检查手机号是否已注册
     */
    @RequestFlag
    @GET("account/checkPhoneRegisted")
    suspend fun checkPhoneRegistered(
        @Query("phoneNumber") phoneNumber: String,
        @Query("deviceId") deviceId: String
    ): Resource<ApiResponse<Any?>>

    /**
     * 账号登录
     */
    @RequestFlag
    @POST("account/login")
    suspend fun login(@Body request: LoginRequest): Resource<ApiResponse<LoginResult>>

    /**
     * 手机号登录
     */
    @RequestFlag
    @POST("account/phonelogin")
    suspend fun phoneLogin(@Body request: PhoneLoginRequest): Resource<ApiResponse<LoginResult>>

    /**
     * 校验邮箱验证码
     */
    @POST("account/validate/verifyCode")
    suspend fun validateVerifyCode(@Body request: VerifyMailCodeReq): Resource<ApiResponse<EmailCodeResult>>

    /**
     * 邮箱验证码
     */
    @POST("account/mailVerifyCode")
    suspend fun verifyMailCode(@Body request: MailVerifyCodeRequest): Resource<ApiResponse<Any>>

    /**
     * 手机验证码
     */
    @RequestFlag
    @POST("account/phoneVerifyCode")
    suspend fun verifyPhoneCode(@Body request: PhoneVerifyCodeRequest): Resource<ApiResponse<Any?>>

    /**
     * 获取绑定手机号
     */
    @GET("account/bind/phone_number")
    suspend fun getBindPhoneNumber(): Resource<ApiResponse<String>>

    /**
     * 邮箱登录
     */
    @POST("account/mailLogin")
    suspend fun mailLogin(@Body request: EmailLoginReq): Resource<ApiResponse<LoginResult>>

    /**
     * 获取第三方关联账号
     */
    @RequestFlag
    @POST("account/get_third_associate_account")
    suspend fun getThirdAssociateAccount(@Body request: LoginRequest): Resource<ApiResponse<ThirdAccountListResult>>

    /**
     * 删除用户 - 无需参数
     */
    @POST("user/delUser")
    suspend fun deleteUser(): Resource<ApiResponse<LoginResult>>

    /**
     * 登录
     */
    @POST("account/login")
    suspend fun loginByCredentials(@Body request: EmailCodeLoginReq): Resource<ApiResponse<LoginResult>>

    /**
     * 邮箱登录更新用户信息
     */
    @POST("account/updateMailUserInfo")
    suspend fun updateMailUserInfo(
        @Body request: BindMailReq,
        @Header("uid") uid: String,
        @Header("tempToken") tempToken: String
    ): Resource<ApiResponse<Boolean>>

    /**
     * 获取用户是否绑定邮箱接口
     */
    @POST("account/getUserMailStatus")
    suspend fun getUserMailStatus(@Header("uid") uid: Long): Resource<ApiResponse<EmailState>>

    /**
     * 解绑邮箱
     */
    @POST("account/unbindMail")
    suspend fun unbindMail(@Header("uid") uid: Long): Resource<ApiResponse<Boolean>>

    /**
     * 检查密码是否一致
     */
    @RequestFlag
    @POST("account/password/check")
    suspend fun checkPassword(@Body request: CheckPhonePasswordReq): Resource<ApiResponse<Any?>>

    /**
     * 检查验证码是否一致
     */
    @RequestFlag
    @POST("account/phoneVerifyCode/check")
    suspend fun checkPhoneVerifyCode(@Body request: CheckVerifyCodeReq): Resource<ApiResponse<Any?>>

    /**
     * 重置手机登录密码
     */
    @RequestFlag
    @POST("account/resetPhoneLoginPassword")
    suspend fun resetPhoneLoginPassword(@Body request: SetPhonePasswordReq): Resource<ApiResponse<Any?>>

    /**
     * 更新手机号登录密码
     */
    @RequestFlag
    @POST("account/updatePhoneLoginPassword")
    suspend fun updatePhoneLoginPassword(@Body request: UpdatePhoneLoginPasswordReq): Resource<ApiResponse<Any?>>

    /**
     * 重置邮箱登录密码
     */
    @POST("account/mail/resetPassword")
    suspend fun resetMailPassword(
        @Body request: MailResetPasswordRequest,
        @Header("tempToken") tempToken: String
    ): Resource<ApiResponse<Boolean>>

    /**
     * 根据设备获取谷歌邮箱账号
     */
    @POST("account/googleMailByDevice")
    suspend fun getGoogleMailByDevice(@Body request: EmailGoogleAccountReq): Resource<ApiResponse<List<String>>>
}
