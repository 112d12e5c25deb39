/*
 * Loads the available themes into themesResultLD and marks one theme as in use, calling the theme
 * API from the view model's scope. The API service is created lazily on first use. Each
 * updateTheme call returns its own live data carrying that request's outcome.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.theme.data.ThemeStatus
import com.lanlatix.frame.base.Resource
import couple.api.CpThemeApi
import com.lanlatix.alrivio.module.couple.data.ThemeInfo as ThemeItem
import app.backpack.CpCydeLiaRequest as ThemeStatusRequest
import kotlinx.coroutines.launch

class TorlaVelThemeViewModel(
    val themeSelectLD: ObservableDataImpl<String> = ObservableDataImpl(),
    val themesResultLD: LiveData<List<ThemeItem>> = MutableLiveData()
) : BaseViewModel() {

    /**
     * Built on first access from the app's network service, so constructing the view model creates
     * no service yet.
     */
    private val torlaVelThemeHttpService: CpThemeApi by lazy {
        App.get().networkService.createService(CpThemeApi::class.java)
    }

    fun loadTheme() {
        scope.launch {
            when(val response = torlaVelThemeHttpService.getCpRoomThemes()) {
                is Resource.Failure -> {
                    // Failure posts an empty list, the same value a success with no data produces.
                    themesResultLD.emitDefault(emptyList())
                }
                is Resource.Success -> {
                    val result = response.value.data ?: emptyList()
                    themesResultLD.emitDefault(result)
                }
            }
        }
    }

    fun updateTheme(themeId: Long): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().also {
            scope.launch {
                when(val response = torlaVelThemeHttpService.updateCpCydeLia(ThemeStatusRequest(themeId, ThemeStatus.IN_USE.status))) {
                    is Resource.Failure -> {
                        it.emitDefault(Resource.Failure(response.exception))
                    }
                    is Resource.Success -> {
                        // The Success wraps the whole response Resource, not its inner value.
                        it.emitDefault(Resource.Success(response))
                    }
                }
            }
        }
    }
}
