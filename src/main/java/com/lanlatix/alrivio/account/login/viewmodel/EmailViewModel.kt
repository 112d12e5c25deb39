/*
 * Connects the email login and email account screens to loginManager: each public method launches
 * a coroutine, calls one loginManager suspend function and passes on the Resource it returns.
 * Methods that return LiveData create a new ResultLiveData per call, so each caller observes only
 * its own request. emailLogin and emailCodeLogin instead post to the shared loginResult and send
 * an AccountLoginStatEvent for every outcome. getEmailGoogleAccount and getUserMailStatus also
 * fill the shared emailList and emailState. The ViewModel registers itself with loginManager on
 * creation and unregisters in onCleared.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.account.R
import com.lanlatix.alrivio.account.login.data.EmailCodeResult
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.account.stat.getLoginTypeStatValue as statThirdType
import com.lanlatix.alrivio.error.CommonOperationLimitError
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.set.data.EmailState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log.Logger
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils

class EmailViewModel : BaseViewModel(), AccountVerifyListener {
    /**
     * Exposed as read-only LiveData but backed by MutableLiveData, so only this class pushes
     * values into it. It receives both successes and failures from emailLogin and emailCodeLogin,
     * so observers must handle both cases.
     */
    val loginResult: LiveData<Resource<LoginResult>> = MutableLiveData()
    /**
     * Set only when getUserMailStatus succeeds with non-null data. A failed request leaves the
     * previous value in place.
     */
    val emailState: LiveData<EmailState> = MutableLiveData()
    /**
     * Holds the latest saved-account list from getEmailGoogleAccount. It becomes null when a
     * successful response carries no data.
     */
    val emailList: LiveData<List<String>?> = MutableLiveData()

    /**
     * Registration here pairs with removal in onCleared, so loginManager does not keep a reference
     * to this ViewModel after it is cleared.
     */
    init {
        loginManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        loginManager.removeListener(this)
    }

    /**
     * The Resource from AccountModule.refreshToken is forwarded unchanged into a fresh LiveData
     * for this call only.
     */
    fun getBindPhoneNumber(): LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            liveData.emit(AccountModule.refreshToken())
        }
        return liveData
    }

    fun getVerifyMail(email: String, emailCode: String, reason: Int): LiveData<Resource<ApiResponse<EmailCodeResult>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<EmailCodeResult>>>()
        scope.launch {
            // A failure is rebuilt as Resource.Failure(result.error) so it fits the LiveData's
            // declared type while keeping the original error. A success is forwarded as is.
            when (val result = loginManager.sendEmailCode(email, emailCode, reason)) {
                is Resource.Failure -> liveData.emit(Resource.Failure(result.error))
                is Resource.Success -> liveData.emit(result)
            }
        }
        return liveData
    }

    /**
     * The mail account, verify code and temp token all come from the given EmailCodeResult, so the
     * caller must already hold a verified code result. The password is the only new input.
     */
    fun resetEmailPwd(emailCodeInfo: EmailCodeResult, password: String): LiveData<Resource<ApiResponse<Boolean>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Boolean>>>()
        scope.launch {
            val loginName = emailCodeInfo.mailAccount
            val authCode = emailCodeInfo.verifyCode
            val tempToken = emailCodeInfo.tempToken
            when (val code = loginManager.bindEmail(loginName, password, authCode, tempToken)) {
                is Resource.Success -> liveData.emit(code)
                is Resource.Failure -> liveData.emit(Resource.Failure(code.error))
            }
        }
        return liveData
    }

    /**
     * Uses the same three EmailCodeResult fields as resetEmailPwd, plus the uid, and passes them
     * to loginManager.updatePassword.
     */
    fun bindEmail(codeResult: EmailCodeResult, password: String, uid: String): LiveData<Resource<ApiResponse<Boolean>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Boolean>>>()
        scope.launch {
            val loginName = codeResult.mailAccount
            val authCode = codeResult.verifyCode
            val tempToken = codeResult.tempToken
            when (val code = loginManager.updatePassword(loginName, password, authCode, uid, tempToken)) {
                is Resource.Failure -> liveData.emit(Resource.Failure(code.error))
                is Resource.Success -> liveData.emit(code)
            }
        }
        return liveData
    }

    /**
     * Emits the result of loginManager.checkAccountStatus for this uid, with a failure rebuilt
     * around the same error.
     */
    fun unbindEmail(uid: Long): LiveData<Resource<ApiResponse<Boolean>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Boolean>>>()
        scope.launch {
            when (val code = loginManager.checkAccountStatus(uid)) {
                is Resource.Success -> liveData.emit(code)
                is Resource.Failure -> liveData.emit(Resource.Failure(code.error))
            }
        }
        return liveData
    }

    /**
     * The coroutine runs in a new CoroutineScope on Dispatcher.main, not in scope, so clearing
     * this ViewModel does not cancel it. Its outcome is visible only through loginResult.
     */
    fun emailLogin(email: String, password: String) {
        CoroutineScope(Dispatcher.main).launch {
            val result = loginManager.loginWithPassword(email, password)
            Logger.i("tag_account_login_phone", "emailPasswordLogin, email:$email", result)
            when (result) {
                is Resource.Success -> {
                    // If a success carries null data, nothing is posted to loginResult, yet the
                    // success stat event below is still sent.
                    result.data.data?.let { data ->
                        loginResult.emit(Resource.Success(data))
                    }
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        thirdType.set(statThirdType(ThirdType.EMAIL))
                        resultType.set(CommonEventValue.Result.SUCCESS)
                        reasonType.set(AccountLoginStatEvent.Reason.LOGIN)
                        launchedSource.set(AccountLoginStatEvent.Source.LOGIN)
                    }.send()
                }
                is Resource.Failure -> {
                    // The failure is posted first, then the stat event records the same error's
                    // statError and serverCode.
                    loginResult.emit(Resource.Failure(result.error))
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        thirdType.set(statThirdType(ThirdType.EMAIL))
                        resultType.set(CommonEventValue.Result.FAILED)
                        reasonType.set(AccountLoginStatEvent.Reason.LOGIN)
                        result.error.statError.let { errorMsg.set(it) }
                        result.error.serverCode.let { errorCode.set(it) }
                        launchedSource.set(AccountLoginStatEvent.Source.LOGIN)
                    }.send()
                }
            }
        }
    }

    /**
     * Follows the same flow as emailLogin but calls loginWithCode and logs under its own tag. A
     * success with null data likewise posts nothing while still sending the success stat.
     */
    fun emailCodeLogin(email: String, code: String) {
        CoroutineScope(Dispatcher.main).launch {
            val result = loginManager.loginWithCode(email, code)
            Logger.i("tag_account_login_email", "emailCodeLogin, email:$email", result)
            when (result) {
                is Resource.Success -> {
                    result.data.data?.let { data ->
                        loginResult.emit(Resource.Success(data))
                    }
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        thirdType.set(statThirdType(ThirdType.EMAIL))
                        resultType.set(CommonEventValue.Result.SUCCESS)
                        reasonType.set(AccountLoginStatEvent.Reason.LOGIN)
                        launchedSource.set(AccountLoginStatEvent.Source.LOGIN)
                    }.send()
                }
                is Resource.Failure -> {
                    loginResult.emit(Resource.Failure(result.error))
                    AccountLoginStatEvent(AccountLoginStatEvent.Action.SERVER_LOGIN).apply {
                        thirdType.set(statThirdType(ThirdType.EMAIL))
                        resultType.set(CommonEventValue.Result.FAILED)
                        reasonType.set(AccountLoginStatEvent.Reason.LOGIN)
                        result.error.statError.let { errorMsg.set(it) }
                        result.error.serverCode.let { errorCode.set(it) }
                        launchedSource.set(AccountLoginStatEvent.Source.LOGIN)
                    }.send()
                }
            }
        }
    }

    /**
     * The email address is passed to loginManager.sendPhoneCode together with the reason.
     */
    fun getEmailCode(email: String, reason: Int): LiveData<Resource<ApiResponse<Any>>> {
        val liveData = ResultLiveData<Resource<ApiResponse<Any>>>()
        scope.launch {
            when (val result = loginManager.sendPhoneCode(email, reason)) {
                is Resource.Failure -> {
                    // A CommonOperationLimitError is replaced by a CommonParamError holding the
                    // localized account_email_device_limit text, so the screen can show it
                    // directly. Any other error passes through unchanged.
                    if (result.error is CommonOperationLimitError) {
                        liveData.emit(Resource.Failure(CommonParamError(ResourceUtils.getString(R.string.account_email_device_limit))))
                    } else {
                        liveData.emit(Resource.Failure(result.error))
                    }
                }
                is Resource.Success -> liveData.emit(result)
            }
        }
        return liveData
    }

    fun getEmailGoogleAccount():LiveData<Resource<ApiResponse<List<String>>>>{
        val liveData = ResultLiveData<Resource<ApiResponse<List<String>>>>()
        scope.launch{
            when(val result = loginManager.getSavedAccounts()){
                is Resource.Failure -> {
                    liveData.emit(Resource.Failure(result.error))
                }
                is Resource.Success -> {
                    // The shared emailList is updated before this call's LiveData fires, so a
                    // success observer can already read the list there. toList() turns the data
                    // into a List, and null data yields null.
                    emailList.emit(result.data.data?.toList())
                    liveData.emit(result)
                }
            }
        }
        return liveData
    }

    /**
     * Returns nothing: the result is visible only through emailState, and failures are ignored.
     */
    fun getUserMailStatus(uid:Long){
        scope.launch {
            when(val result = loginManager.getEmailState(uid)){
                is Resource.Failure -> {

                }
                is Resource.Success -> {
                    result.data.data?.let{
                        emailState.emit(it)
                    }
                }
            }
        }
    }
}
