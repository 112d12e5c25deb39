package com.lanlatix.alrivio.account.login.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse

interface LoginViewModelApi {
    /**
     * Callers may omit code and password, which default to null.
     */
    fun bindPhone(type: String, number: String?, code: String? = null, password: String? = null): LiveData<Resource<ApiResponse<Any>>>
}
