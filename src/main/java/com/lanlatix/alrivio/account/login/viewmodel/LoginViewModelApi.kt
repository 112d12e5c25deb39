/*
 * Declares the view-model contract behind the phone and third-party login screens. Login,
 * registration and third-party auth outcomes are exposed as LiveData properties that screens
 * observe. Most phone-account operations, such as binding, code checks and password changes,
 * return a fresh LiveData of Resource per call, so each caller observes only its own request.
 * phonePasswordLogin, phoneVerifyCodeRegister and startSmsRetriever return nothing, so callers get
 * no per-call result from them.
 */
package com.lanlatix.alrivio.account.login.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.statistics.EventAction
import app.net.ApiResponse
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.data.ThirdType
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent

interface LoginViewModelApi {
    /** Each third-party login's outcome, with whether it counted as login or register. */
    val authResult: LiveData<Triple<ThirdType, Resource<LoginResult>, EventAction>>

    /** The SMS code read by the SMS retriever. */
    val verifyCode: LiveData<String>

    val passwordLoginResult: LiveData<Resource<LoginResult>>

    val registerResult: LiveData<Resource<LoginResult>>

    /**
     * Returns nothing, and passwordLoginResult is the only password-login outcome stream this
     * interface exposes.
     */
    fun phonePasswordLogin(phone: String, password: String, countryCode: String)

    fun getBindPhoneNumber(): LiveData<Resource<String>>

    fun checkPhonePassword(password: String): LiveData<Resource<ApiResponse<Any?>>>

    fun checkPhoneRegistered(phone: String): LiveData<Resource<ApiResponse<Any?>>>

    /**
     * reasonCode is a raw Int, whereas phoneVerifyCode takes the GetVerifyCodeReason enum.
     */
    fun checkVerifyCode(phone: String, verifyCode: String, reasonCode: Int): LiveData<Resource<ApiResponse<Any?>>>

    fun phoneVerifyCode(phone: String, reason: GetVerifyCodeReason): LiveData<Resource<ApiResponse<Any?>>>

    /**
     * Callers may omit password and oldPassword, which default to null.
     */
    fun bindPhone(phone: String, verifyCode: String?, password: String? = null, oldPassword: String? = null): LiveData<Resource<ApiResponse<Any?>>>

    fun phoneVerifyCodeRegister(phone: String, verifyCode: String, countryCode: String, reason: AccountLoginStatEvent.Reason, maxTime: Long, minTime: Long)

    fun startSmsRetriever(activity: Activity)

    fun updatePhoneLoginPassword(oldPassword: String, password: String, phone: String): LiveData<Resource<ApiResponse<Any?>>>

    fun setPhonePassword(phone: String, password: String): LiveData<Resource<ApiResponse<Any?>>>
}
