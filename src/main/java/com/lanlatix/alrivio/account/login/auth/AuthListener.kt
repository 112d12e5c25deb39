package com.lanlatix.alrivio.account.login.auth

import com.lanlatix.alrivio.account.login.data.ThirdType

/**
 * Hears how a third-party sign-in (Facebook, Google) ended: with the provider's token, cancelled
 * by the user, or failed with the provider's message and status code.
 */
interface AuthListener {
    fun onSuccess(authType: ThirdType, token: String)

    fun onCancel(authType: ThirdType)

    fun onFailure(authType: ThirdType, errorMsg: String, errorCode: Int?)
}
