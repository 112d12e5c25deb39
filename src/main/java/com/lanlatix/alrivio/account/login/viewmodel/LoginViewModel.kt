/*
 * Drives the login screen's sign-in flows: third-party authorization, phone and password login,
 * verification-code registration, and the phone account actions around them (binding, password
 * setup and change, code checks). Third-party login is two steps: startThirdAuth opens the
 * provider through ThirdAuthManager, and authCallback receives the provider's outcome and, on
 * success, passes the token to authLogin for the server login. Login and registration results go
 * to long-lived LiveData fields, while each phone account action returns a new ResultLiveData
 * filled when its request finishes. Most server steps also report an AccountLoginStatEvent, whose
 * source is LOGIN or REGISTER depending on whether the app has logged in before. A Google-only
 * countdown job runs while authorization is pending and is stopped by any auth callback or by
 * onCleared.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.SystemClock
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.statistics.EventAction as EventValue
import com.lanlatix.frame.util.isNetworkAvailable
import com.lanlatix.alrivio.account.constant.AccountLoginAuthCancelError
import com.lanlatix.alrivio.account.constant.AccountLoginAuthError
import com.lanlatix.alrivio.account.login.auth.AuthListener
import com.lanlatix.alrivio.account.login.auth.ThirdAuthManager
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.account.stat.toStatType
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.frame.storage.sp.AppPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.log.Logger
import app.net.ApiResponse
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.Resource.Failure
import com.lanlatix.frame.base.Resource.Success

/**
 * Besides serving the screen, the class listens to loginManager for verify-code input, which is
 * why it registers itself at construction and unregisters when cleared.
 */
class LoginViewModel : BaseViewModel(), LoginViewModelApi, AccountVerifyListener {

    /**
     * Holds the provider, the login outcome and the stat source of the attempt, so observers get
     * all three together from both the provider callbacks and the later server login.
     */
    override val authResult: LiveData<Triple<ThirdType, Resource<LoginResult>, EventValue>> = MutableLiveData()

    /**
     * Republishes verification codes that loginManager passes in through onVerifyCodeInput.
     */
    override val verifyCode: LiveData<String> = MutableLiveData()

    /**
     * Filled only by phonePasswordLogin.
     */
    override val passwordLoginResult: LiveData<Resource<LoginResult>> = MutableLiveData()

    /**
     * Filled only by phoneVerifyCodeRegister.
     */
    override val registerResult: LiveData<Resource<LoginResult>> = MutableLiveData()

    /**
     * Receives the value 0 once the Google countdown runs out, which observers can treat as the
     * authorization timing out.
     */
    val countDown: ObservableDataImpl<Int> = ObservableDataImpl()

    /**
     * Elapsed-realtime start of the current authorization, set in startThirdAuth; every auth
     * callback subtracts it to report costTime, so a callback with no prior start would report
     * time since boot.
     */
    private var authStartTime: Long = 0

    /**
     * Paired with removeListener in onCleared so loginManager does not keep calling a cleared view
     * model.
     */
    init {
        loginManager.addListener(this)
    }

    /**
     * Lazy because authCallback is declared below; Kotlin runs property initializers in order, so
     * building the manager eagerly here would hand it an authCallback that is still null.
     */
    private val authManager: ThirdAuthManager by lazy {
        ThirdAuthManager(authCallback)
    }

    /**
     * Every path first stops the Google countdown so a finished authorization cannot later be
     * reported as a timeout.
     */
    private val authCallback = object : AuthListener {

        override fun onCancel(authType: ThirdType) {
            cancelCountDown()
            // Cancellation is emitted as a Failure carrying AccountLoginAuthCancelError, so
            // observers tell it apart from other failures by the error type.
            authResult.emit(Triple(authType, Failure(AccountLoginAuthCancelError()), resolveSource()), false)
            // 取消授权的打点
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH)
            event.loginType.setValue(authType.toStatType())
            event.actionResult.setValue(CommonEventValue.Result.CANCEL)
            event.costTime.setValue(SystemClock.elapsedRealtime() - authStartTime)
            event.source.setValue(resolveSource())
            event.report()
        }

        // errorCode may be null and is passed unchanged into both the error and the stat event.
        override fun onFailure(authType: ThirdType, errorMsg: String, errorCode: Int?) {
            val failure = Failure(AccountLoginAuthError(errorCode))
            // 授权失败的打点
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH)
            event.loginType.setValue(authType.toStatType())
            event.actionResult.setValue(CommonEventValue.Result.FAILED)
            event.errorMsg.setValue(errorMsg)
            event.errorCode.setValue(errorCode)
            event.costTime.setValue(SystemClock.elapsedRealtime() - authStartTime)
            event.source.setValue(resolveSource())
            event.report()
            cancelCountDown()
            authResult.emit(Triple(authType, failure, resolveSource()), false)
        }

        override fun onSuccess(authType: ThirdType, token: String) {
            // 授权成功的打点
            val event = AccountLoginStatEvent(CommonEventValue.Action.AUTH)
            event.loginType.setValue(authType.toStatType())
            event.actionResult.setValue(CommonEventValue.Result.SUCCESS)
            event.costTime.setValue(SystemClock.elapsedRealtime() - authStartTime)
            event.source.setValue(resolveSource())
            event.report()
            cancelCountDown()
            // Only the token continues to the server; authLogin reports the SERVER_LOGIN event on
            // its own, separate from the AUTH event above.
            authLogin(authType, token)
        }
    }
    /**
     * The only handle to the running countdown; a new countdown cancels the previous one before
     * replacing it.
     */
    private var countDownJob: Job? = null

    override fun onCleared() {
        super.onCleared()
        cancelCountDown()
        loginManager.removeListener(this)
    }

    /**
     * Example: on a fresh install where AppPref.hasLoggedIn() is false, every event is tagged
     * REGISTER; after a first login it becomes LOGIN.
     */
    private fun resolveSource(): AccountLoginStatEvent.Source {
        return if (AppPref.hasLoggedIn()) {
            AccountLoginStatEvent.Source.LOGIN
        } else {
            AccountLoginStatEvent.Source.REGISTER
        }
    }

    private fun cancelCountDown() {
        countDownJob?.cancel()
    }

    override fun onVerifyCodeInput(verifyCode: String) {
        // The interface's default handling runs first, then the code is published to verifyCode.
        super<AccountVerifyListener>.onVerifyCodeInput(verifyCode)
        this.verifyCode.emit(verifyCode, false)
    }

    /**
     * 第三方登录
     * @param token 第三方登录的token
     */
    fun authLogin(authType: ThirdType, token: String, tid: Long? = null) {
        // Runs in a new scope on the common dispatcher rather than in scope, and is public so it
        // can also be called directly with a token and optional tid.
        CoroutineScope(Dispatcher.commonDispatcher()).launch {
            // Read before the request, so the emitted and reported source reflects the state when
            // the login started.
            val source = resolveSource()
            val result = loginManager.loginWithThirdParty(authType, token, tid)
            Logger.i(TAG, "authLogin", result)
            // The server response is unwrapped twice: result.data is the response and its data the
            // LoginResult; a missing LoginResult becomes a DownloadError failure for observers,
            // while the stat event, which checks only the outer result, is still reported as
            // SUCCESS.
            if (result is Success) {
                val resultData = result.data.data
                if (resultData == null) {
                    authResult.emit(Triple(authType, Failure(DownloadError()), source), false)
                } else {
                    authResult.emit(Triple(authType, Success(resultData), source), false)
                }
                // 服务器授权成功的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(authType.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.SUCCESS)
                event.source.setValue(source)
                event.report()
            } else if (result is Failure) {
                authResult.emit(Triple(authType, result, source), false)
                // 服务器授权失败的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(authType.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.FAILED)
                event.errorMsg.setValue(result.error.statError)
                event.errorCode.setValue(result.error.serverCode)
                event.source.setValue(source)
                event.report()
            }
        }
    }

    /**
     * 手机号密码登录
     * @param phone 手机号码
     * @param password 密码
     * @param countryCode 国家代码
     */
    override fun phonePasswordLogin(phone: String, password: String, countryCode: String) {
        CoroutineScope(Dispatcher.commonDispatcher()).launch {
            // The password is passed as loginManager.loginWithCode's second argument; unlike
            // authLogin, the stat source is fixed to LOGIN rather than resolved.
            val result = loginManager.loginWithCode(phone, password, countryCode)
            Logger.i(
                TAG_PHONE, "phonePasswordLogin, phone:$phone, countryCode:$countryCode",
                result
            )
            // Same null-payload handling as authLogin: a Success without LoginResult reaches
            // observers as a DownloadError failure.
            if (result is Success) {
                val resultData = result.data.data
                if (resultData == null) {
                    passwordLoginResult.emit(Failure(DownloadError()))
                } else {
                    passwordLoginResult.emit(Success(resultData))
                }
                // 服务器授权成功的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(ThirdType.PHONE.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.SUCCESS)
                event.reason.setValue(AccountLoginStatEvent.Reason.LOGIN)
                event.source.setValue(AccountLoginStatEvent.Source.LOGIN)
                event.report()
            } else if (result is Failure) {
                passwordLoginResult.emit(result)
                // 服务器授权失败的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(ThirdType.PHONE.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.FAILED)
                event.reason.setValue(AccountLoginStatEvent.Reason.LOGIN)
                event.errorMsg.setValue(result.error.statError)
                event.errorCode.setValue(result.error.serverCode)
                event.source.setValue(AccountLoginStatEvent.Source.LOGIN)
                event.report()
            }
        }
    }

    /**
     * 发起第三方授权
     * @param authType 第三方授权类型
     */
    fun startThirdAuth(authType: ThirdType, activity: Activity) {
        // The timestamp is taken before the provider opens, so costTime includes the whole
        // provider interaction.
        authStartTime = SystemClock.elapsedRealtime()
        // Only Google authorization gets the timeout countdown; other providers rely on their own
        // callbacks alone.
        if (authType == ThirdType.GOOGLE) {
            googleLoginCountDown()
        }
        authManager.startAuth(authType, activity)
    }

    /**
     * 谷歌登录倒计时，倒数到0时通知countDown
     */
    fun googleLoginCountDown() {
        // With no network, no countdown starts and no timeout value is emitted.
        if (isNetworkAvailable()) {
            cancelCountDown()
            // Trace: i goes 25, 24 … 1 with a one-second delay after each, so the single emission
            // of 0 comes about 25 seconds after launch; any auth callback or onCleared cancels it
            // before then.
            countDownJob = CoroutineScope(Dispatchers.Default).launch {
                for (i in 25 downTo 0) {
                    if (i == 0) {
                        countDown.emit(i, false)
                    }
                    delay(1000)
                }
            }
            countDownJob?.start()
        }
    }

    /**
     * 获取已绑定的手机号
     */
    override fun getBindPhoneNumber(): LiveData<Resource<String>> {
        // The returned LiveData is empty at first and receives the Resource from
        // loginManager.getDeviceToken once the request completes; each call creates its own
        // LiveData.
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            val result = loginManager.getDeviceToken()
            Logger.i(TAG_PHONE, "getBindPhoneNumber", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 检查手机号密码
     * @param password 密码
     */
    override fun checkPhonePassword(password: String): LiveData<Resource<ApiResponse<Any?>>> {
        // Same pattern as getBindPhoneNumber: a fresh ResultLiveData per call, filled by scope
        // with the manager's raw response.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.checkPhonePassword(password)
            Logger.i(TAG_PHONE, "checkPhonePassword", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 检查手机号是否已注册
     * @param phone 手机号
     */
    override fun checkPhoneRegistered(phone: String): LiveData<Resource<ApiResponse<Any?>>> {
        // The manager's response goes to the LiveData unchanged; nothing here interprets whether
        // the phone is registered.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.checkPhoneRegistered(phone)
            Logger.i(TAG_PHONE, "checkPhoneRegistered, phone:$phone", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 校验验证码
     */
    override fun checkVerifyCode(phone: String, verifyCode: String, reasonCode: Int): LiveData<Resource<ApiResponse<Any?>>> {
        // The check is delegated to loginManager.bindEmailCode, with reasonCode passed through as
        // given.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.bindEmailCode(phone, verifyCode, reasonCode)
            Logger.i(TAG_PHONE, "checkVerifyCode, phone:$phone, reasonCode:${reasonCode}", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 获取手机号验证码
     * @param phone 手机号
     * @param reason 获取验证码理由
     */
    override fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): LiveData<Resource<ApiResponse<Any?>>> {
        // reason is forwarded to sendVerifyCode and also appears in the log line.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.sendVerifyCode(phone, reason)
            Logger.i(TAG_PHONE, "phoneVerifyCode, phone:$phone, reason:$reason", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 手机号绑定
     * @param phone 手机号
     * @param verifyCode 验证码
     * @param password 新密码
     * @param oldPassword 旧密码
     */
    override fun bindPhone(phone: String, verifyCode: String?, password: String?, oldPassword: String?): LiveData<Resource<ApiResponse<Any?>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            // The manager receives oldPassword before password, the reverse of this method's
            // parameter order; either may be null, as may verifyCode.
            val result = loginManager.bindPhone(phone, verifyCode, oldPassword, password)
            Logger.i(
                TAG_PHONE,
                "bindPhone, phone:$phone",
                result
            )
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 手机号验证码注册
     * @param phone 手机号
     * @param verifyCode 验证码
     * @param countryCode 国家代码
     * @param reason 打点原因
     */
    override fun phoneVerifyCodeRegister(
        phone: String,
        verifyCode: String,
        countryCode: String,
        reason: AccountLoginStatEvent.Reason,
        maxTime: Long,
        minTime: Long
    ) {
        // maxTime and minTime are not used by the request; they are only copied into the stat
        // event on both outcomes, alongside the caller-chosen reason.
        CoroutineScope(Dispatcher.commonDispatcher()).launch {
            val source = resolveSource()
            // The phone and verification code go to loginWithAccessToken, and the outcome is
            // unwrapped like the other logins, with a missing LoginResult emitted as a
            // DownloadError failure.
            val result = loginManager.loginWithAccessToken(phone, verifyCode, countryCode)
            Logger.i(
                TAG_PHONE,
                "phoneVerifyCodeRegister, phone:$phone, countryCode:$countryCode",
                result
            )
            if (result is Success) {
                val resultData = result.data.data
                if (resultData == null) {
                    registerResult.emit(Failure(DownloadError()))
                } else {
                    registerResult.emit(Success(resultData))
                }
                // 服务器授权成功的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(ThirdType.PHONE.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.SUCCESS)
                event.reason.setValue(reason)
                event.maxTime.setValue(maxTime)
                event.minTime.setValue(minTime)
                event.source.setValue(source)
                event.report()
            } else if (result is Failure) {
                registerResult.emit(result)
                // 服务器授权失败的打点
                val event = AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN)
                event.loginType.setValue(ThirdType.PHONE.toStatType())
                event.actionResult.setValue(CommonEventValue.Result.FAILED)
                event.reason.setValue(reason)
                event.maxTime.setValue(maxTime)
                event.minTime.setValue(minTime)
                event.errorMsg.setValue(result.error.statError)
                event.errorCode.setValue(result.error.serverCode)
                event.source.setValue(source)
                event.report()
            }
        }
    }

    /**
     * 启动短信验证码监听
     */
    override fun startSmsRetriever(activity: Activity) {
        // The retriever's result is only logged; received codes come back through
        // onVerifyCodeInput.
        scope.launch {
            val result = loginManager.startSmsRetriever2(activity)
            Logger.i(TAG_PHONE, "startSmsRetriever", result)
        }
    }

    /**
     * 更新手机号登录密码
     * @param oldPassword 旧密码
     * @param password 新密码
     * @param phone 手机号
     */
    override fun updatePhoneLoginPassword(
        oldPassword: String,
        password: String,
        phone: String
    ): LiveData<Resource<ApiResponse<Any?>>> {
        // Delegates to loginManager.resetPassword with old password, new password and phone in
        // that order, and hands back the raw response.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.resetPassword(oldPassword, password, phone)
            Logger.i(
                TAG_PHONE, "updatePhoneLoginPassword, phone:$phone", result
            )
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 设置手机号登录密码
     * @param phone 手机号
     * @param password 密码
     */
    override fun setPhonePassword(
        phone: String, password: String
    ): LiveData<Resource<ApiResponse<Any?>>> {
        // Setting a password is delegated to loginManager.checkPassword with phone and password.
        val liveData = ResultLiveData<Resource<ApiResponse<Any?>>>()
        scope.launch {
            val result = loginManager.checkPassword(phone, password)
            Logger.i(TAG_PHONE, "setPhonePassword, phone:$phone", result)
            liveData.emit(result)
        }
        return liveData
    }

    /**
     * 分发onActvityResult回调
     */
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The host activity must forward its onActivityResult here so the provider flow can
        // complete and reach authCallback.
        authManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * TAG_PHONE marks phone flows in the log and TAG marks the third-party login.
     */
    companion object {
        private const val TAG_PHONE = "tag_account_login_phone"
        private const val TAG = "tag_account_login"
    }
}
