/*
 * Declares the enter-effect service: a nullable DecorateRepository per ViewModelStoreOwner, and a
 * call that clears effects.
 */
package com.lanlatix.alrivio.module.entereffect.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import app.decorate.repo.DecorateRepository

interface IEnterEffectService : ModuleService<IEnterEffectService> {

    fun obtainEffectViewModel(owner: ViewModelStoreOwner): DecorateRepository?

    fun clearEffects()
}
