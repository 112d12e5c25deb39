/*
 * Contract for reading the current skin theme, switching skins on or off, and observing maps from
 * resource type to a nullable string, for all types or a chosen subset.
 */
package app.skin.repository

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import java.util.EnumMap

interface SkinRepository {
    fun getCurrentTheme(): SkinTheme

    fun setSkinEnabled(enable: Boolean)

    fun getAllSkinResources(): LiveData<EnumMap<SkinResourceType, String?>>

    fun getSkinResourceMap(types: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, String?>>

    fun getSkinThemeLiveData(): LiveData<SkinTheme>
}
