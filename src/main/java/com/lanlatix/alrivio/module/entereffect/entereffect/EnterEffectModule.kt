/*
 * Acts as both the dynamic-module handle and the enter-effect service itself: each of its service
 * calls first calls requestInstall and then forwards to the service property from
 * BaseDynamicModule.
 */
package com.lanlatix.alrivio.module.entereffect.entereffect

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import app.decorate.repo.DecorateRepository

object EnterEffectModule : BaseDynamicModule<IEnterEffectService>(IEnterEffectService::class),
    IEnterEffectService {

    /**
     * The object built here returns null from both getters and does nothing on clearEffects.
     */
    override fun createService(): IEnterEffectService =
        object : IEnterEffectService {

            override fun getService(): IEnterEffectService? = null


            override fun obtainEffectViewModel(owner: ViewModelStoreOwner) = null

            override fun clearEffects() {
            }
        }


    override val featureName get() = "entereffect"

    override fun obtainEffectViewModel(owner: ViewModelStoreOwner): DecorateRepository? {
        requestInstall()
        return service.obtainEffectViewModel(owner)
    }

    override fun clearEffects() {
        requestInstall()
        service.clearEffects()
    }
}
