/*
 * Keeps the shared on/off state for effects, backed by EffectPref and synced with the server's
 * EFFECT_SWITCH decoration. On first use it loads the cached preference and starts a background
 * fetch. checkEffectEnable and switchEffect update enabled and the preference only when the call
 * succeeds.
 */
package com.lanlatix.alrivio.effect

import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

object EffectManager : BaseFrame<BaseView>() {

    var enabled = true
        private set

    init {
        // Starting from the cached value lets callers see the last known state before the fetch
        // finishes.
        enabled = EffectPref.effectEnable
        fetchEffectEnable()
    }

    suspend fun checkEffectEnable() = withContext(coroutineContext) {
        val result = ProfileModule.fetchDecorations(
            ProfileModule.getSelfUserId(),
            setOf(DecorType.EFFECT_SWITCH),
            false
        )
        when (result) {
            is Resource.Success -> {
                val data = result.data
                val decor = data[DecorType.EFFECT_SWITCH] as? CommonSwitchDecor?
                enabled = decor?.open ?: false
                EffectPref.effectEnable = enabled
                enabled
            }
            is Resource.Failure -> {
                // On failure the method returns false but leaves enabled and the stored preference
                // unchanged.
                false
            }
        }
    }

    fun fetchEffectEnable() {
        launch {
            checkEffectEnable()
        }
    }

    suspend fun switchEffect(isOpen: Boolean): Resource<Boolean> = withContext(coroutineContext) {
        // The requested state is sent as the decoration key id, as the string form of its integer
        // value.
        val id = isOpen.toInt().toString()
        when (val result = ProfileModule.fetchDecorationByKey(DecorType.EFFECT_SWITCH, id)) {
            is Resource.Success -> {
                enabled = isOpen
                EffectPref.effectEnable = isOpen
                Resource.Success(isOpen)
            }
            is Resource.Failure -> result
        }
    }
}
