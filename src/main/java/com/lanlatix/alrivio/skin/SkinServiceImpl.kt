/*
 * Exposes the skin feature behind ISkinService by passing path lookups straight to the shared
 * manager from getSkinManager and handing out one view model per owner.
 */
package com.lanlatix.alrivio.skin

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.skin.ISkinService
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.skin.manager.getSkinManager
import com.lanlatix.alrivio.skin.viewmodel.SkinViewModel
import com.lanlatix.alrivio.skin.viewmodel.SkinViewModelFactory
import app.skin.repository.SkinRepository
import java.util.EnumMap

class SkinServiceImpl : ISkinService {
    /**
     * Enabling starts a remote fetch of the skin config on the manager's scope, so creating this
     * service already starts network and download work.
     */
    init {
        // The service is made when a screen first asks for the skin: the skin is loaded then.
        getSkinManager().setSkinEnabled(true)
    }

    override fun getService(): ISkinService {
        return this
    }

    override fun getResourceUrl(skinResourceType: SkinResourceType): String? {
        return getSkinManager().getSkinResourcePath(skinResourceType)
    }

    override fun getResourcePaths(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
        return getSkinManager().getCurrentSkinResources(resourceTypeSet)
    }

    override fun getSkinViewModel(owner: ViewModelStoreOwner): SkinRepository {
        // ViewModelProvider returns the owner's existing SkinViewModel when there is one, so
        // repeated calls with one owner share a single listener registration.
        return ViewModelProvider(owner, SkinViewModelFactory())[SkinViewModel::class.java]
    }
}
