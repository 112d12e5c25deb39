/*
 * Fetches the BS config over the network and posts the outcome into a LiveData; getBSConfig runs
 * the request in viewModelScope, unwraps the payload and hands the result to emitDefault.
 */
package com.lanlatix.alrivio.webview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.webview.game.BSConfig
import app.gameconfig.GameBsConfigApi
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class WebViewModel : BaseViewModel() {

    private val bsHttpService: GameBsConfigApi by lazy { App.instance.networkService.create(GameBsConfigApi::class.java) }

    fun getBSConfig(liveData: LiveData<Resource<BSConfig>>) {
        viewModelScope.launch {
            val ret: Resource<BSConfig> = when (val rlt = bsHttpService.fetchBsConfig()) {
                is Resource.Success -> {
                    val config = rlt.data.data
                    // A successful call with a null body is treated as a failure, so observers of
                    // a Success always get a non-null config.
                    if (config == null) Resource.Failure(CommonDataNullError()) else Resource.Success(config)
                }
                is Resource.Failure -> rlt
            }
            emitDefault(liveData, ret)
        }
    }
}
