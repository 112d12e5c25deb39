package com.lanlatix.alrivio.module.theme

import com.lanlatix.frame.aab.ModuleService
import theme.ThemeUpdateNotify

/**
 * The theme feature's service (theme.ThemeServiceImpl).
 */
interface IThemeService : ModuleService<IThemeService> {
    /**
     * Applies a room theme change that the server notified.
     */
    fun addThemeListener(notify: ThemeUpdateNotify)
}
