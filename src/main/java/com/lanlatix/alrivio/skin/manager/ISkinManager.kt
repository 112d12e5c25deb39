/*
 * Contract of the skin manager: resource paths and theme of the active skin, an on/off switch, and
 * SkinListener handling inherited from the frame base.
 */
package com.lanlatix.alrivio.skin.manager

import com.lanlatix.frame.frame.FrameManager as IBaseFrame
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import skin.SkinListener
import java.util.EnumMap

interface ISkinManager : IBaseFrame<SkinListener> {
    fun getSkinResourcePath(skinResourceType: SkinResourceType): String?

    fun getCurrentSkinResources(resourceTypeSet: Set<SkinResourceType>): EnumMap<SkinResourceType, String>?

    fun getCurrentSkinTheme(): SkinTheme

    fun setSkinEnabled(enable: Boolean)
}
