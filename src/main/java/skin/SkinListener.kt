/*
 * View contract that receives skin resources, keyed by SkinResourceType, and a skin theme.
 */
package skin

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import java.util.EnumMap

/**
 * 皮肤监听
 */
interface SkinListener : BaseView {
    fun updateResources(weather: EnumMap<SkinResourceType, String>)
    fun applyTheme(weather: SkinTheme)
}
