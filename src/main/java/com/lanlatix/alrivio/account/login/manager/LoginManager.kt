/*
 * Holds the signed-in session and runs every login, verify-code and token flow against the lazily
 * built AccountApi. Most login methods collect device, emulator and attribution data and send one
 * request. A successful response with a non-null payload then goes through saveLoginResult and
 * notifyLogin. Session fields (uid, shortId, loggedIn, token) are mirrored into AppPref by their
 * setters and restored in init, which also subscribes to the kick and refresh-token notifications.
 * Token refresh is single-flight through an AtomicBoolean, and a failed refresh ends in kickOut,
 * which calls logout(false) and opens the login screen.
 */
package com.lanlatix.alrivio.account.login.manager

import android.app.Activity
import android.content.Intent
import app.account.api.AccountApi
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.tcturing.TCTuringManager
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.account.ban.banManager
import com.lanlatix.alrivio.account.constant.AccountFBSelectUserError
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.auth.ThirdAuthManager
import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.FBAccountListData
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.email.EmailGoogleLoginActivity
import com.lanlatix.alrivio.account.login.email.EmailLoginActivity
import com.lanlatix.alrivio.account.stat.AccountLogoutStatEvent
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.account.AccountLocalService
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.account.data.AccountErrorRefreshTokenEmpty
import com.lanlatix.alrivio.module.account.data.AccountErrorTokenRefreshing
import com.lanlatix.alrivio.module.account.data.UserKickReason
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.family.FamilyModule
import com.lanlatix.alrivio.module.follow.FollowModule
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.set.data.EmailState
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import com.google.android.gms.auth.api.phone.SmsRetriever
import country.CountryProvider
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import app.log.Logger
import account.model.BindMailReq
import account.model.BindPhoneReq
import account.model.CheckPhonePasswordReq
import account.model.CheckVerifyCodeReq
import account.model.CountrySmsRequest
import account.model.EmailCodeLoginReq
import account.model.EmailGoogleAccountReq
import account.model.EmailLoginReq
import model.KickNotify
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.lanlatix.alrivio.config.worker.FetchGlobalConfigWorker
import account.model.LoginRequest
import account.model.MailResetPasswordRequest
import account.model.PhoneLoginRequest
import account.model.PhoneVerifyCodeRequest
import model.RefreshNotify
import account.model.RefreshTokenRequest
import account.model.SetPhonePasswordReq
import account.model.SmsCountryInfo
import account.model.UpdatePhoneLoginPasswordReq
import account.model.VerifyMailCodeReq
import account.model.MailVerifyCodeRequest as VerifyMailCodeRequest
import resource.ApiError
import app.toast2.toastError
import com.lanlatix.frame.base.AppError
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Listener callbacks (login, logout, typed verify code) are sent to AccountVerifyListener
 * instances through the inherited dispatch, and background work is started with the inherited
 * launch.
 */
class LoginManager : BaseFrame<AccountVerifyListener>(), LoginService {

    /**
     * Used as the account or deviceId field of most requests below, so it is read again for each
     * request and can change if the Google account name becomes available later.
     */
    override val loginAccount: String
        get() {
            val accountName = App.instance.googleService.getAccountName()
            // 取不到账号名时使用设备ID
            return if (accountName.isEmpty()) {
                App.instance.deviceIdService.getDeviceId() ?: ""
            } else {
                accountName
            }
        }

    /**
     * For Facebook without a chosen thirdId, the associated accounts are queried first. With more
     * than one, the user is sent to an account picker and this call returns a failure; otherwise
     * the request proceeds with the first tid, if any.
     */
    override suspend fun loginWithThirdParty(
        type: ThirdType,
        token: String,
        thirdId: Long?
    ): Resource<ApiResponse<LoginResult>> {
        val deviceToken = App.instance.deviceIdService.getDeviceIdSuspend()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApk()
        val attributionId = AttributionModule.fetchAttributionId()
        val ticket = TCTuringManager.getTicket()
        Logger.info(
            "tag_account_login",
            "login, isVirtualApk:$isVirtualApk, isEmulator$isEmulator"
        )

        var request = LoginRequest(
            ThirdType = type.value,
            account = loginAccount,
            countryCode = CountryProvider.countryCode,
            token = token,
            deviceToken = deviceToken,
            isEmulator = isEmulator,
            isVirtualApk = isVirtualApk,
            attributionId = attributionId,
            ticket = ticket,
            thirdId = thirdId
        )
        // An empty token skips the lookup, and a non-null thirdId means the picker already chose
        // an account, so a token passed back from /select_user does not loop into the picker
        // again.
        if (type == ThirdType.FB && thirdId == null && token != ""){
                    // facebook 登录但是没选择账号的时候，先查询关联账号，多于一个时跳转用户列表页
                    val associateResponse = loginService.getThirdAssociateAccount(request)
                    // If the associate query fails, login goes ahead with the original request and
                    // thirdId stays null.
                    if (associateResponse is Resource.Success) {
                        val accountData = associateResponse.data.data
                        val thirdAccountList = accountData?.thirdAccountList
                        // Null when the list is empty, so copying it in still leaves thirdId null;
                        // with exactly one entry it is that entry's tid.
                        val firstThirdId = thirdAccountList?.map { it.tid }?.firstOrNull()
                        if ((thirdAccountList?.size ?: 0) > 1) {
                            val activity = AppUtil.currentActivity
                            // Every entry whose latestLoginTs equals the maximum is flagged, so
                            // ties flag several. For example, timestamps 100, 250 and 250 give
                            // false, true, true.
                            val maxTs = thirdAccountList?.maxOfOrNull { it.latestLoginTs }
                            val userInfoList = thirdAccountList?.map { item ->
                                FBAccountListData(
                                    item.tid,
                                    item.userInfo,
                                    maxTs != null && item.latestLoginTs == maxTs,
                                )
                            }?.toCollection(ArrayList())
                            // Without a current activity no picker opens, but the call still
                            // returns the select-user failure.
                            if (activity != null) {
                                Router.build(activity, "/select_user")
                                    .withParcelableArrayList("extra_user_info_list", userInfoList)
                                    .putString("extra_facebook_name", accountData?.name)
                                    .putString("extra_facebook_email", accountData?.email)
                                    .putString("extra_facebook_token", token)
                                    .navigate()
                            }
                            // Callers must treat AccountFBSelectUserError as "waiting for the
                            // picker", not as a real login error; nothing is saved here.
                            return Resource.Failure(AccountFBSelectUserError())
                        }
                        // The associated account's tid is sent so the server logs into that
                        // specific account.
                        request = request.copy(thirdId = firstThirdId)
                    }
        }
        val response = loginService.login(request)
        // A Success whose data is null is returned unchanged without saving a session or notifying
        // listeners.
        if (response is Resource.Success) {
            response.data.data?.also {
                saveLoginResult(it, type)
                notifyLogin()
            }
        }
        return response
    }

    /**
     * Phone login with an SMS code: the code goes in code and token is left empty, the reverse of
     * loginWithAccessToken.
     */
    override suspend fun loginWithCode(
        token: String,
        code: String,
        areaCode: String
    ): Resource<ApiResponse<LoginResult>> {
        val deviceToken = App.instance.deviceIdService.getDeviceIdSuspend()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApk()
        val linkId = AttributionModule.fetchAttributionId()

        val ticket = TCTuringManager.getTicket()
        // 手机登录
        val response = loginService.phoneLogin(
            PhoneLoginRequest(
                phoneNumber = token,
                code = code,
                token = "",
                countryCode = areaCode,
                account = loginAccount,
                deviceToken = deviceToken,
                isEmulator = isEmulator,
                isVirtualApk = isVirtualApk,
                attributionId = linkId,
                ticket = ticket
            )
        )
        // On success the session is stored as a PHONE login before listeners hear about it.
        if (response is Resource.Success) {
            response.data.data?.also {
                saveLoginResult(it, ThirdType.PHONE)
                notifyLogin()
            }
        }
        return response
    }

    /**
     * Phone login backed by an access token instead of a typed code, so code is sent empty;
     * storage and notification match loginWithCode.
     */
    override suspend fun loginWithAccessToken(
        phone: String,
        accessToken: String,
        areaCode: String
    ): Resource<ApiResponse<LoginResult>> {
        val deviceToken = App.instance.deviceIdService.getDeviceIdSuspend()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApk()
        val linkId = AttributionModule.fetchAttributionId()
        val ticket = TCTuringManager.getTicket()
        // 手机登录
        val response = loginService.phoneLogin(
            PhoneLoginRequest(
                phoneNumber = phone,
                code = "",
                token = accessToken,
                countryCode = areaCode,
                account = loginAccount,
                deviceToken = deviceToken,
                isEmulator = isEmulator,
                isVirtualApk = isVirtualApk,
                attributionId = linkId,
                ticket = ticket
            )
        )
        if (response is Resource.Success) {
            response.data.data?.also {
                saveLoginResult(it, ThirdType.PHONE)
                notifyLogin()
            }
        }
        return response
    }

    /**
     * Forwards the bind request and returns the server response as is; no local session state
     * changes.
     */
    override suspend fun bindPhone(
        id: String,
        token: String?,
        areaCode: String?,
        password: String?
    ): Resource<ApiResponse<Any?>> {
        return loginService.bindPhone(
            BindPhoneReq(
                oldPassword = areaCode, phoneNumber = id,
                verifyCode = token, password = password
            )
        )
    }

    /**
     * Returns the server response unchanged; nothing is stored locally.
     */
    override suspend fun bindEmail(
        id: String,
        token: String,
        password: String,
        oldPwd: String
    ): Resource<ApiResponse<Boolean>> {
        return loginService.resetMailPassword(
            MailResetPasswordRequest(
                email = id,
                code = password, password = token,
            ),
            oldPwd
        )
    }

    override suspend fun bindEmailCode(token:String,code:String,type:Int): Resource<ApiResponse<Any?>> {
        return loginService.checkPhoneVerifyCode(CheckVerifyCodeReq(
            phoneNumber = token, verifyCode = code, reasonCode = type
        ))
    }

    /**
     * Mail-and-password login. Unlike the phone and third-party paths, no ticket is sent, and a
     * null attribution id is sent as an empty string.
     */
    override suspend fun loginWithPassword(
        account: String,
        password: String,
    ): Resource<ApiResponse<LoginResult>> {
        val deviceToken = App.instance.deviceIdService.getDeviceIdSuspend()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApk()
        val linkId = AttributionModule.fetchAttributionId()

        val response = loginService.mailLogin(
            EmailLoginReq(
                mailAccount = account,
                mailPassword = password,
                deviceId = loginAccount,
                newDeviceId = deviceToken,
                thirdType = ThirdType.GOOGLE.value,
                fromSimulator = isEmulator,
                virtualApk = isVirtualApk,
                appsflyerId = linkId.orEmpty(),
            )
        )
        // Stored under ThirdType.EMAIL, which is what logout later passes to ThirdAuthManager.
        if (response is Resource.Success) {
            response.data.data?.also {
                saveLoginResult(it, ThirdType.EMAIL)
                notifyLogin()
            }
        }
        return response
    }

    /**
     * Mail verification-code login. Device fields are filled the same way as in loginWithPassword,
     * and the session is saved as EMAIL.
     */
    override suspend fun loginWithCode(account: String, code: String): Resource<ApiResponse<LoginResult>> {
        val deviceToken = App.instance.deviceIdService.getDeviceIdSuspend()
        val isEmulator = App.instance.securityService.isEmulator()
        val isVirtualApk = App.instance.securityService.isVirtualApk()
        val linkId = AttributionModule.fetchAttributionId()
        val response = loginService.loginByCredentials(
            EmailCodeLoginReq(
                mailAccount = account,
                mailCode = code,
                deviceId = loginAccount,
                newDeviceId = deviceToken,
                thirdType = ThirdType.EMAIL.value,
                fromSimulator = isEmulator,
                virtualApk = isVirtualApk,
                appsflyerId = linkId.orEmpty(),
            )
        )
        if (response is Resource.Success) {
            response.data.data?.also {
                saveLoginResult(it, ThirdType.EMAIL)
                notifyLogin()
            }
        }
        return response
    }

    override suspend fun resetPassword(
        token: String,
        password: String,
        oldPwd: String
    ): Resource<ApiResponse<Any?>> {
        return loginService.updatePhoneLoginPassword(
            UpdatePhoneLoginPasswordReq(
                oldPassword = token,
                password = password,
                phoneNumber = oldPwd,
            )
        )
    }

    override suspend fun checkPassword(account: String, password: String): Resource<ApiResponse<Any?>> {
        return loginService.resetPhoneLoginPassword(
            SetPhonePasswordReq(
                phoneNumber = account,
                password = password,
            )
        )
    }

    override suspend fun getEmailState(id:Long): Resource<ApiResponse<EmailState>> {
        return loginService.getUserMailStatus(ProfileModule.selfUserId)
    }

    override suspend fun updatePassword(
        token: String,
        password: String,
        oldPwd: String,
        code:String,
        email:String
    ): Resource<ApiResponse<Boolean>> {
        return loginService.updateMailUserInfo(
            BindMailReq(oldPwd, token, password), code, email
        )
    }

    /**
     * The device id is fetched on each call and sent with the phone number.
     */
    override suspend fun checkPhoneRegistered(phone: String): Resource<ApiResponse<Any?>> {
        return loginService.checkPhoneRegistered(phone, App.instance.deviceIdService.getDeviceIdSuspend())
    }

    override suspend fun checkPhonePassword(password: String): Resource<ApiResponse<Any?>> {
        return loginService.checkPassword(CheckPhonePasswordReq(password = password))
    }

    override suspend fun sendEmailCode(
        email: String,
        password: String,
        role: Int
    ): Resource<ApiResponse<EmailCodeResult>> {
        return loginService.validateVerifyCode(VerifyMailCodeReq(
            mailAccount = email,
            verifyCode = password,
            reasonCode = role
        ))
    }
    /**
     * The request carries the current language code, loginAccount and device id, plus the reason's
     * numeric value, so callers choose the purpose only through GetVerifyCodeReason.
     */
    override suspend fun sendVerifyCode(
        phone: String,
        reason: GetVerifyCodeReason
    ): Resource<ApiResponse<Any?>> {
        val token = App.instance.deviceIdService.getDeviceIdSuspend()
        return loginService.verifyPhoneCode(
            PhoneVerifyCodeRequest(
                phone,
                App.instance.languageManager.getLanguageCode(),
                loginAccount,
                token,
                reason.value
            )
        )
    }

    /**
     * Convenience wrapper that always asks for a registration code.
     */
    suspend fun sendSmsCode(phone: String): Resource<ApiResponse<Any?>> {
        return sendVerifyCode(phone, GetVerifyCodeReason.REGISTER)
    }

    /**
     * Sends a mail verification-code request with loginAccount and the freshly fetched device id;
     * types is passed through as the account role.
     */
    override suspend fun sendPhoneCode(email: String,types:Int): Resource<ApiResponse<Any>> {
        val token = App.instance.deviceIdService.getDeviceIdSuspend()
        return loginService.verifyMailCode(
            VerifyMailCodeRequest(
                mail = email,
                account = loginAccount,
                accountRole = types,
                deviceToken = token,
            )
        )
    }
    /**
     * Unwraps the ApiResponse. A Success with null data becomes Success(""), and a Failure is
     * returned as is. The when is exhaustive over the two Resource cases.
     */
    override suspend fun getDeviceToken() : Resource<String> {
        val tokenResp = loginService.getBindPhoneNumber()
        return when (tokenResp) {
            is Resource.Success -> Resource.Success(tokenResp.data.data ?: "")
            is Resource.Failure -> tokenResp
        }
    }
    override suspend fun getAccountList(skip:String,token:String) : Resource<ApiResponse<List<SmsCountryInfo>>>
    {
        return loginService.getCountrySms(CountrySmsRequest(skip = skip,inputPhone = token))
    }

    /**
     * Sends both the account-name-or-device value and the raw device id so the server can match
     * mails saved under either.
     */
    override suspend fun getSavedAccounts(): Resource<ApiResponse<List<String>>> {
        val token = App.instance.deviceIdService.getDeviceIdSuspend()
        return loginService.getGoogleMailByDevice(
            EmailGoogleAccountReq(
                deviceId = loginAccount,
                newDeviceId = token,
            )
        )
    }

    override suspend fun checkAccountStatus(phone: Long): Resource<ApiResponse<Boolean>> {
        return loginService.unbindMail(phone)
    }

    override fun getLoginTime(): Long {
        return shortId
    }

    /**
     * Bridges the Play services task into a coroutine. The result only says whether listening
     * started, not whether an SMS arrived. The empty lambdas passed to resume do nothing if the
     * coroutine was already cancelled.
     */
    override suspend fun startSmsRetriever2(activity:Activity): Resource<*> = suspendCancellableCoroutine{ continuation ->
        val client = SmsRetriever.getClient(activity)
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { _ ->
            continuation.resume(Resource.Success(Unit)) {}
        }.addOnFailureListener { e ->
            continuation.resume(Resource.Failure(AppError(e.message.orEmpty(), exception = e))) {}
        }
    }

    override fun onUserBanned(tipContent: String?) {
        // While an email login screen is in front, the ban is ignored here, so no report, logout
        // or redirect happens.
        if (AppUtil.currentActivity is EmailGoogleLoginActivity ||
            AppUtil.currentActivity is EmailLoginActivity) {
            return
        }
        // Runs on the main dispatcher because kickOut touches the plain kickingOut flag. The ban
        // is reported with the uid read before logout resets it to 0.
        launch(Dispatcher.main()) {
            // 封号的特殊上报
            val statEvent = AccountLogoutStatEvent(AccountLogoutStatEvent.Action.USER_BANNED)
            statEvent.uid.set(AccountModule.getUid())
            statEvent.report()
            logout()
            // kickOut calls logout(false) again; the second pass resets already-empty state and
            // repeats the module clears.
            kickOut(UserKickReason.REASON_LOCAL_KICK_BLOCK, tipContent)
        }
    }

    /**
     * Clears the local session first, then signs out of the third-party provider, notifies
     * listeners and clears feature modules. Only clearAll == true also opens the login screen.
     */
    override fun logout(clearAll: Boolean?) {
        // Each setter writes through to AppPref, so the logged-out state survives a restart;
        // hasLoggedIn is not reset here.
        setLoggedIn(false)
        setUid(0L)
        setShortId(0L)
        token = ""
        AppPref.refreshToken = ""
        AppPref.logoutFlag = true
        val loginType = AccountLocalService.loginType
        // Provider sign-out needs an activity; with none in front it is skipped, while the local
        // logout still completes.
        AppUtil.currentActivity?.let {
            ThirdAuthManager(null).logout(loginType, it)
        }
        AccountLocalService.loginType = ""
        notifyLogout()
        WalletModule.onLogout()
        GiftModule.release()
        RoomModule.destroy()
        EmotionModule.clear()
        MessageModule.release()
        AnchorModule.reset()
        FollowModule.clearFollows()
        FamilyModule.clear3()
        globalConfigManager.clear()
        // A null or false clearAll leaves navigation to the caller, as kickOut does with its own
        // extras.
        if (clearAll == true) {
            // Already on LoginActivity, so a new task is not started over it.
            if (isOnLoginScreen()) return
            Router.build(AppUtil.appContext, "/login")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .navigate()
        }
    }

    /**
     * Server push listener: only kick notices whose code is the multipoint-login reason pass the
     * filter, and other kick codes are dropped.
     */
    private val kickNotifyListener = object : UriSubscriber<KickNotify>() {
        override val uri: String = "USER_LOGIN_KICK_NOTIFY"

        override fun filter(data: KickNotify?): Boolean {
            return data != null && data.code == UserKickReason.REASON_KICK_ONLINE_BY_MULTIPOINT_LOGIN.value
        }

        override fun onReceive(data: KickNotify) {
            handleKickOut(data)
        }

    }

    /**
     * Switches to the main thread before reporting, so applyKickOut runs there too.
     */
    private fun handleKickOut(notify: KickNotify) {
        launch(Dispatcher.main()) {
            // 上报多点登录的异常
            val statEvent = AccountLogoutStatEvent(AccountLogoutStatEvent.Action.MULTI_LOGIN_EXCEPTION)
            statEvent.uid.set(ProfileModule.selfUserId)
            statEvent.report()
            applyKickOut(notify)
        }
    }

    /**
     * Must be called on the main thread, since the kickingOut flag is a plain var. The flag stops
     * any further kick-out (each request answered 501 asks for one) until the next login.
     */
    internal fun kickOut(reason: UserKickReason, content: String? = null) {
        if (kickingOut) return
        kickingOut = true
        logout(false)
        // No navigation follows in this case, so the flag is cleared at once; otherwise it stays
        // set until saveLoginResult.
        if (isOnLoginScreen()) {
            kickingOut = false
            return
        }
        // The reason value and optional tip text travel as extras, and the flags replace the whole
        // task stack with the login screen.
        Router.build(AppUtil.appContext, "/login")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            .putLong("key_kick_out_reason", reason.value)
            .putString("key_kick_out_content", content)
            .navigate()
    }

    internal fun isOnLoginScreen() = AppUtil.currentActivity is LoginActivity

    /**
     * Any non-null refresh notice starts a background refresh; the outcome is not checked here.
     */
    private val refreshTokenListener = object : UriSubscriber<RefreshNotify>() {
        override val uri: String = "REFRESH_TOKEN_NOTIFY"

        override fun filter(data: RefreshNotify?): Boolean = data != null

        override fun onReceive(data: RefreshNotify) {
            refreshSession()
        }

    }

    /**
     * Set only by kickOut; cleared by kickOut when already on the login screen, and by
     * saveLoginResult.
     */
    internal var kickingOut = false

    /**
     * Both the uid and shortId fields read 0 while logged out, because logout and its setters
     * store 0L.
     */
    private var uid = 0L

    private var shortId = 0L

    private var loggedIn: Boolean = false

    /**
     * Created on first use, after init has restored the session.
     */
    private val loginService: AccountApi by lazy {
        LoginServiceFactory()
    }

    // 全局共享账号登录token
    override var token: String = ""
        set(value) {
            field = value
            AppPref.token = value
        }

    /**
     * True while suspendRefreshToken owns the refresh; compareAndSet lets only one caller through.
     */
    private val refreshing = AtomicBoolean(false)

    /**
     * Restores the session from AppPref before subscribing, so a notice that arrives right away
     * sees the stored token and uid.
     */
    init {
        setLoggedIn(AppPref.loggedIn)
        setUid(AppPref.uid)
        token = AppPref.token
        setShortId(AppPref.shortId)
        App.instance.networkService.subscribe(kickNotifyListener)
        App.instance.networkService.subscribe(refreshTokenListener)
        banManager.init()
    }

    override fun getUid(): Long = uid

    override val isLoggedIn: Boolean
        get() = loggedIn

    /**
     * All three setters (shortId, uid, loggedIn) keep the field and its AppPref copy equal;
     * assigning the private field directly would lose the value on restart.
     */
    fun setShortId(value: Long) {
        shortId = value
        AppPref.shortId = value
    }

    fun setUid(value: Long) {
        uid = value
        AppPref.uid = value
    }

    fun setLoggedIn(value: Boolean) {
        loggedIn = value
        AppPref.loggedIn = value
    }

    /**
     * Writes the whole session from the login result. hasLoggedIn stays true after later logouts,
     * and the login type recorded here is what logout uses for the provider sign-out.
     */
    fun saveLoginResult(result: LoginResult, type: ThirdType) {
        AppPref.hasLoggedIn = true
        val userInfo = result.userInfo
        setLoggedIn(true)
        setUid(userInfo.uid)
        token = result.token
        setShortId(userInfo.shortId)
        AppPref.refreshToken = result.refreshToken
        // Profile data is replaced before listeners are told, because notifyLogin is called only
        // after this method returns.
        ProfileModule.updateUserInfo(userInfo)
        AccountLocalService.loginType = type.value
        // A new session ends the kick-out (the flag stays set from the kick until this login).
        kickingOut = false
        HomeLocalService.homeTab = userInfo.homeTab
        HomeLocalService.backflowFlag = result.backflowFlag
    }

    /**
     * Fire-and-forget: when a refresh is already running, the AccountErrorTokenRefreshing result
     * is dropped silently.
     */
    override fun refreshSession() {
        launch {
            suspendRefreshToken()
        }
    }

    override fun onTokenExpire() {
        // Any Failure here leads to a report and a kick-out, except AccountErrorTokenRefreshing
        // when another refresh is already running.
        launch {
            val result = suspendRefreshToken()
            if (result is Resource.Failure && result.error !is AccountErrorTokenRefreshing) {
                val statEvent = AccountLogoutStatEvent(AccountLogoutStatEvent.Action.TOKEN_EXPIRE)
                statEvent.uid.set(ProfileModule.selfUserId)
                statEvent.report()
                // Only kickOut is moved to the main dispatcher; the stat report runs on the launch
                // context.
                withContext(Dispatcher.main()) {
                    kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
                }
            }
        }
    }

    /**
     * Deletes the account on the server. Success logs out on the main thread, and failure shows
     * the error as a toast without touching the session.
     */
    override fun clearSession() {
        launch {
            val resp = loginService.deleteUser()
            if (resp is Resource.Success) {
                withContext(Dispatcher.main()) {
                    logout()
                }
            } else if (resp is Resource.Failure) {
                withContext(Dispatcher.main()) {
                    toastError(resp.error)
                }
            }
        }
    }

    /**
     * 成功：token刷新成功
     * 失败：token刷新不成功
     */
    private suspend fun suspendRefreshToken(): Resource<*> {
        // A second caller returns at once instead of waiting; onTokenExpire uses this error type
        // to skip its own kick-out.
        if (!refreshing.compareAndSet(false, true)) {
            return Resource.Failure(AccountErrorTokenRefreshing())
        }
        // Without a refresh token the session cannot be renewed, so the user is kicked out and the
        // flag is released before returning.
        if (AppPref.refreshToken.isEmpty()) {
            withContext(Dispatcher.main()) {
                logout(false)
                kickOut(UserKickReason.REASON_LOCAL_KICK_TOKEN_EXPIRE)
            }
            refreshing.set(false)
            return Resource.Failure(AccountErrorRefreshTokenEmpty())
        }
        // Returned when no attempt produced a Failure. For example, three Successes with null or
        // empty data give Failure(ApiError()).
        var result: Resource<*> = Resource.Failure(ApiError())
        var success = false
        // 尝试刷新token，最多3次
        for (i in 1..3) {
            // Stops retrying when the refresh token was cleared meanwhile, for example by a logout
            // from another path.
            if (AppPref.refreshToken.isEmpty()) break
            val response = loginService.refreshToken(
                RefreshTokenRequest(
                    token = token,
                    refreshToken = AppPref.refreshToken
                )
            )
            // A Success with an empty token is neither stored nor recorded as a failure, so the
            // loop tries again. For example, Failure, Failure, then Success("abc") stores "abc"
            // and returns Success(true).
            if (response is Resource.Success) {
                val newToken = response.data.data
                if (!newToken.isNullOrEmpty()) {
                    // The setter also persists the new token to AppPref.
                    token = newToken
                    success = true
                    break
                }
            } else if (response is Resource.Failure) {
                result = response
            }
        }
        // Released on the loop's exit path before the result is returned, so the next refresh
        // request can enter.
        refreshing.set(false)
        return if (success) Resource.Success(true) else result
    }

    /**
     * Called after saveLoginResult on each successful login, so the fetch worker and listeners see
     * the new session.
     */
    fun notifyLogin() {
        // The global configs that logout cleared are fetched for the new session.
        WorkManager.getInstance(AppUtil.appContext).enqueueUniqueWork("fetch_global_config",
            ExistingWorkPolicy.REPLACE, OneTimeWorkRequest.from(FetchGlobalConfigWorker::class.java))
        // Listeners learn of a successful login through their onCodeSent callback.
        dispatch { it.onCodeSent() }
    }

    /**
     * Listeners learn of a logout through onVerifyFailed; logout calls this after clearing the
     * session and before clearing modules.
     */
    fun notifyLogout() {
        dispatch { it.onVerifyFailed() }
    }

    /**
     * Passes a verification code to each listener, for example one filled in automatically after
     * the SMS retriever starts.
     */
    override fun fillVerifyCode(verifyCode: String) {
        dispatch { it.onVerifyCodeInput(verifyCode) }
    }
}
