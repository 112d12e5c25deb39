/*
 * Serves a user's profile decorations and wealth-rank eligibility as LiveData for the
 * ProfileDecorateSource interface. Most observe methods create a fresh ResultLiveData and launch a
 * coroutine in scope that reads from ProfileModule or the global config. Any result is passed to
 * emitDefault for that LiveData. Two private LiveData fields hold the message text colour and its
 * enabled flag. They are exposed through observeMessage and observeLoading and filled only by
 * reset and observeUpload, so observers of those two see values only after one of these has run.
 */
package com.lanlatix.alrivio.wealthlevel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.getOssService
import com.lanlatix.alrivio.commonui.ext.isSuccess
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.MessageTextColorConfig
import com.lanlatix.alrivio.module.profile.decorate.data.MessageTextColorDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileBgDecor
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicConfig
import com.lanlatix.alrivio.module.profile.decorate.data.ProfileMusicDecor
import com.lanlatix.alrivio.module.profile.decorate.data.SpecialMicAnimDecor
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.createLazy
import wealth.level.ProfileDecorateSource
import kotlinx.coroutines.launch

class WealthLevelViewModel : BaseViewModel(), ProfileDecorateSource {
    /**
     * Backed by MutableLiveData but typed as read-only LiveData; in this class its writes go
     * through emitDefault.
     */
    private val messageTextColor: LiveData<String> = MutableLiveData<String>()
    /**
     * Set to true only by reset, and only after a message colour decoration is found; nothing here
     * sets it back to false.
     */
    private val messageTextColorEnabled: LiveData<Boolean> = MutableLiveData<Boolean>()
    // 默认资源
    private val defaultMicAnimationUrl by createLazy {
        getOssService().getUrl("/activity/wealth_level/default_mic_animation.svga")
    }

    /**
     * Emits one URL per call. It uses the user's special mic animation resource when the fetch
     * succeeds and that resource URL is non-empty, and otherwise the default URL. Example: a
     * failed fetch or an empty resourceUrl gives the default_mic_animation.svga URL.
     */
    override fun observeName(uid: Long): LiveData<String> {
        return ResultLiveData<String>().apply {
            scope.launch {
                val decorates =
                    ProfileModule.fetchDecorations(uid, setOf(DecorType.SPECIAL_MIC_ANIMATION), false)
                if (decorates is Resource.Success) {
                    val animDecor = decorates.value[DecorType.SPECIAL_MIC_ANIMATION]
                    if (animDecor is SpecialMicAnimDecor && animDecor.config.resourceUrl.isNotEmpty()) {
                        emitDefault(this@apply,animDecor.config.resourceUrl)
                        // Returning here skips the fallback emit, so the default URL is not
                        // emitted after the real one.
                        return@launch
                    }
                }
                // 没有特殊麦位动画时使用默认资源
                emitDefault(this@apply,defaultMicAnimationUrl)
            }
        }
    }

    /**
     * Emits only when the fetch succeeds and holds a ProfileBgDecor; on failure or absence the
     * returned LiveData receives no value, not even an error Resource.
     */
    override fun observeDecorates(uid: Long): LiveData<Resource<ProfileBgConfig>> {
        return ResultLiveData<Resource<ProfileBgConfig>>().apply {
            scope.launch {
                val decorates =
                    ProfileModule.fetchDecorations(uid, setOf(DecorType.PROFILE_BG_CONFIG), false)
                if (decorates is Resource.Success) {
                    val bgDecor = decorates.value[DecorType.PROFILE_BG_CONFIG]
                    if (bgDecor is ProfileBgDecor) {
                        emitDefault(this@apply,Resource.Success(bgDecor.config))
                    }
                }
            }
        }
    }

    override fun observeDecorateDetail(uid: Long): LiveData<Resource<ProfileMusicConfig>> {
        return ResultLiveData<Resource<ProfileMusicConfig>>().apply {
            scope.launch {
                val decorates =
                    ProfileModule.fetchDecorations(uid, setOf(DecorType.PROFILE_MUSIC), true)
                if (decorates is Resource.Success) {
                    val musicDecor = decorates.value[DecorType.PROFILE_MUSIC]
                    if (musicDecor is ProfileMusicDecor) {
                        emitDefault(this@apply,Resource.Success(musicDecor.config))
                    }
                }
            }
        }
    }

    override fun observeLoading(): LiveData<Boolean> {
        return messageTextColorEnabled
    }

    override fun observeMessage(): LiveData<String> {
        return messageTextColor
    }

    override fun observeSaving(): LiveData<Boolean> {
        return ResultLiveData<Boolean>().apply {
            scope.launch {
                // The first config string is parsed as a JSON list of region codes, and the result
                // is true only if the self user's region is in it. Example: the list "US","BR"
                // with region "BR" gives true, and null user info gives false. A null or empty
                // config emits nothing, while a parse failure is logged and emits false.
                val regions = getGlobalConfigManager().getConfigStrings(GlobalConfigType.GLOBAL_SUPPORT_BILLIONAIRE_RANK)
                regions?.let { list ->
                    list.firstOrNull()?.let {
                        val gsonValue = try {
                            getGson().fromJson<List<String>>(it, object : TypeToken<List<String>>() {}.type)
                        } catch (e: Exception) {
                            AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                            null
                        }
                        val isSupport = if (gsonValue != null){
                            val userInfo = ProfileModule.getSelfUserInfo()
                            gsonValue.contains(userInfo?.region)
                        } else {
                            false
                        }
                        emitDefault(this@apply, isSupport)
                    }
                }
            }
        }
    }

    override fun observeUpload(color: String): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().apply {
            scope.launch {
                // The colour is serialised as MessageTextColorConfig JSON. On success with a
                // MessageTextColorDecor, the shared messageTextColor is updated before the
                // returned LiveData receives the raw result. The result is emitted whether or not
                // the call succeeded.
                val result = ProfileModule.fetchDecorationByKey(
                    DecorType.MESSAGE_TEXT_COLOR,
                    getGson().toJson(MessageTextColorConfig(color))
                )
                if (result is Resource.Success) {
                    val config = result.value
                    if (config is MessageTextColorDecor) {
                        emitDefault(messageTextColor,config.config.colour)
                    }
                }
                emitDefault(this@apply,result)
            }
        }
    }

    override fun reset() {
        // Reloads the self user's message text colour. On success with a MessageTextColorDecor, it
        // emits the colour first and then the enabled flag; otherwise neither field changes.
        scope.launch {
            val userId = ProfileModule.getSelfUserId()
            val decorates = ProfileModule.fetchDecorations(userId, setOf(DecorType.MESSAGE_TEXT_COLOR), true)
            if (decorates is Resource.Success) {
                val messageDecor = decorates.value[DecorType.MESSAGE_TEXT_COLOR]
                if (messageDecor is MessageTextColorDecor) {
                    emitDefault(messageTextColor,messageDecor.config.colour)
                    emitDefault(messageTextColorEnabled,true)
                }
            }
        }
    }
}
