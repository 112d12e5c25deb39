/*
 * SkinModule is a singleton built on BaseDynamicModule with ISkinService::class and the feature
 * name "skin". It implements ISkinService by passing each lookup to getService() and returning
 * that service's result unchanged. createService() supplies an implementation whose every lookup
 * returns null.
 */
package com.lanlatix.alrivio.module.skin

import androidx.lifecycle.ViewModelStoreOwner
import app.skin.repository.SkinRepository
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import java.util.EnumMap

object SkinModule : BaseDynamicModule<ISkinService>(ISkinService::class), ISkinService {
    /** Callers that name the module's instance reach this object. */
    val instance: SkinModule get() = this


    /**
     * Every method here returns null, meaning no URL, no repository and no path map, so callers
     * must handle null from each skin lookup.
     */
    override fun createService(): ISkinService {
        return object : ISkinService {
            override fun getService(): ISkinService? {
                return null
            }

            override fun getResourceUrl(skinResourceType: SkinResourceType): String? {
                return null
            }

            override fun getSkinViewModel(owner: ViewModelStoreOwner): SkinRepository? {
                return null
            }

            override fun getResourcePaths(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
                return null
            }
        }
    }
    override val featureName: String get() = "skin"

    override fun getResourceUrl(skinResourceType: SkinResourceType): String? {
        return getService().getResourceUrl(skinResourceType)
    }

    override fun getSkinViewModel(owner: ViewModelStoreOwner): SkinRepository?{
        return getService().getSkinViewModel(owner)
    }

    /**
     * The requested set is passed on as given, and the EnumMap, or null, comes straight back from
     * the service.
     */
    override fun getResourcePaths(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>? {
        return getService().getResourcePaths(resourceTypeSet)
    }

}
