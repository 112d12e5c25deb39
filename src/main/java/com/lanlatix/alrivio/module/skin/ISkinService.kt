/*
 * Declares the skin lookups a module service offers: the URL for one SkinResourceType, paths for a
 * set of types as an EnumMap, and a SkinRepository tied to a ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import app.skin.repository.SkinRepository
import java.util.EnumMap

interface ISkinService : ModuleService<ISkinService> {
    fun getResourceUrl(skinResourceType: SkinResourceType) : String?

    fun getSkinViewModel(owner: ViewModelStoreOwner) : SkinRepository?

    fun getResourcePaths(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>?
}
