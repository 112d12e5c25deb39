/*
 * Connects the enter-effect service interface to the shared enter-effect manager, and to an
 * enter-effect view model scoped to the caller's store owner.
 */
package com.lanlatix.alrivio.entereffect

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.entereffect.manager.enterEffectManager
import com.lanlatix.alrivio.entereffect.viewmodel.EnterEffectViewModel
import com.lanlatix.alrivio.entereffect.viewmodel.EnterEffectViewModelFactory
import com.lanlatix.alrivio.module.entereffect.entereffect.IEnterEffectService
import app.decorate.repo.DecorateRepository

class EnterEffectServiceImpl : IEnterEffectService {
    override fun getService(): IEnterEffectService = this

    override fun clearEffects() {
        // Register returns early after its first call, so repeated clears subscribe once; the
        // pending map is emptied after subscribing.
        enterEffectManager.register()
        enterEffectManager.clearUnhandledEnterNotifyMap()
    }

    override fun obtainEffectViewModel(owner: ViewModelStoreOwner): DecorateRepository {
        // ViewModelProvider reuses the owner's existing instance and uses the factory only when
        // none exists yet.
        return ViewModelProvider(owner, EnterEffectViewModelFactory())[EnterEffectViewModel::class.java]
    }
}
