package com.lanlatix.alrivio.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.theme.ThemeRepository
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.theme.data.ThemeInfo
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

    /** The theme view model of [owner] (one per owner). */
    fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeRepository?

    /** The room theme in use, or null before the list is loaded. */
    fun getCurrentTheme(): ThemeInfo?

    /** The room was entered (or its info changed): the owner's own room gets its theme. */
    fun updateCydeLia(roomInfo: WPRoomInfo?)
}
