/*
 * Each public method creates a ResultLiveData, launches a coroutine in scope and returns the
 * LiveData at once, so callers observe a value emitted later. The methods cover three things: game
 * switch types filtered by their display configs, clearing and measuring the cache, and a phone
 * bind status that also depends on a token refresh.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.imageselect.util.clearCache as clearImageEditCache
import com.lanlatix.alrivio.imageselect.util.getCacheSize as getImageEditCacheSize
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.set.SettingPref
import com.lanlatix.alrivio.set.data.EmailState
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import app.log.XlogManager

class SettingViewModel : BaseViewModel() {

    fun getGameSwitchTypeList(): LiveData<List<DecorType>> {
        val result = ResultLiveData<List<DecorType>>()
        scope.launch {
            // SHOW_MINI_SLOT is dropped before the config lookup, so it never reaches the result.
            val allSupportGames = DecorType.getGameSwitchTypes().filter {
                it != DecorType.SHOW_MINI_SLOT
            }
            // Configs are requested by each type's value, and the returned map is read back with
            // those same values.
            val showGameDef = async { GameModule.loadDecorConfigsByIds(allSupportGames.map { it.value }) }
            val showGameConfig = showGameDef.await()
            Logger.logInfo("tag_setting", "getGameSwitchTypeList, showGameConfig:$showGameConfig")
            // A type with no config entry counts as hidden; for example, with configs {A: show, B:
            // hide} and types A, B, C, only A is emitted.
            emit(result, allSupportGames.filter { showGameConfig[it.value]?.show ?: false })
        }
        return result
    }

    fun clearCache() {
        scope.launch {
            // Image, image-edit and log work runs on the IO dispatcher; nothing is emitted, so
            // callers get no completion signal.
            withContext(Dispatcher.io) {
                imageService().clearCache() // 图片缓存
                clearImageEditCache()
                XlogManager.flushLog()
            }
        }
    }

    fun getBindPhoneNumber(): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        scope.launch {
            val bindStatus: Boolean
            // A locally stored email state takes priority; the server is asked only when emailStr
            // is empty.
            if (SettingPref.emailStr.isNotEmpty()) {
                val emailStateJson = SettingPref.emailStr
                val emailState = try {
                    getGson().fromJson<EmailState>(emailStateJson, object : TypeToken<EmailState>() {}.type)
                } catch (e: Exception) {
                    // Malformed JSON is logged and becomes null, which counts as unbound.
                    AppHolder.logger().error("tag_gson", "froJsonErrorNull, e:$e")
                    null
                }
                // The status must be exactly true; a null state or status gives false.
                bindStatus = emailState?.status == true
            } else {
                // 从服务器获取一次
                val bindResult = AccountModule.checkBindStatus(ProfileModule.getSelfUserId())
                // Any non-success result counts as unbound.
                bindStatus = bindResult is Resource.Success && bindResult.value
            }
            // The token is refreshed on both paths. The emitted value is true only when the
            // refresh succeeds with a non-empty token and bindStatus is true.
            when (val tokenResult = AccountModule.refreshToken()) {
                is Resource.Failure -> emit(result, false)
                is Resource.Success -> emit(result, tokenResult.value.isNotEmpty() && bindStatus)
            }
        }
        return result
    }

    fun getCacheSize(): LiveData<Long> {
        val result = ResultLiveData<Long>()
        scope.launch {
            withContext(Dispatcher.io) {
                // The emitted total is the sum of the image, image-edit and web cache sizes,
                // computed and emitted on the IO dispatcher.
                val size = imageService().getCacheSize() + // 图片缓存
                        getImageEditCacheSize() + // 图片编辑缓存
                        WebModule.getCacheSize() // web缓存
                emit(result, size)
            }
        }
        return result
    }
}
