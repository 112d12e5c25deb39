/*
 * Exposes theme features through IThemeService. Current-theme lookups, listener registration and
 * updateCydeLia all go to the shared themeManager singleton, so every caller works on one
 * manager's state.
 */
package com.lanlatix.alrivio.theme

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import theme.ThemeUpdateNotify

import app.theme.ThemeRepository

import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.module.theme.IThemeService
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.theme.manager.themeManager
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModel
import com.lanlatix.alrivio.theme.viewmodel.ThemeViewModelFactory

class ThemeServiceImpl : IThemeService {
    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeRepository {
        // ViewModelProvider returns the ThemeViewModel already held in this owner's store and
        // calls the factory only when none exists. The view model is returned typed as its
        // ThemeRepository interface.
        return ViewModelProvider(owner, ThemeViewModelFactory())[ThemeViewModel::class.java]
    }

    override fun getCurrentTheme(): ThemeInfo? {
        return themeManager.getCurrentTheme()
    }

    override fun addThemeListener(notify: ThemeUpdateNotify) {
        themeManager.addThemeListener(notify)
    }

    override fun getService(): IThemeService = this

    override fun updateCydeLia(roomInfo: WPRoomInfo?) {
        themeManager.updateCydeLia(roomInfo)
    }
}
