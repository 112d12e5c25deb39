/*
 * Puts the theme feature behind one object: ThemeModule implements IThemeService itself and hands
 * each of its four calls to getService(). createService builds a fallback whose calls return null
 * or do nothing, so callers must cope with a null view model and a null current theme.
 */
package com.lanlatix.alrivio.module.theme

import androidx.lifecycle.ViewModelStoreOwner
import app.log.Logger
import app.theme.ThemeRepository
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import theme.ThemeUpdateNotify

object ThemeModule : BaseDynamicModule<IThemeService>(IThemeService::class), IThemeService {
    val instance: ThemeModule get() = this

    override val featureName: String get() = "theme"

    /**
     * Fallback used while the "theme" feature is absent: no theme can be applied, which is logged.
     */
    override fun createService(): IThemeService {
        return object : IThemeService {
            /**
             * The fallback has no service behind it, so it reports null here.
             */
            override fun getService(): IThemeService? = null

            override fun addThemeListener(notify: ThemeUpdateNotify) {
                // The notified change is dropped; only the room id is logged, so a missed theme
                // push can be traced.
                Logger.warn("ThemeModule", "addThemeListener: theme feature not installed, room ${notify.roomId}")
            }

            override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeRepository? = null

            override fun getCurrentTheme(): ThemeInfo? = null

            /**
             * Does nothing, so entering a room leaves it without a theme.
             */
            override fun updateCydeLia(roomInfo: WPRoomInfo?) = Unit
        }
    }

    override fun addThemeListener(notify: ThemeUpdateNotify) {
        getService().addThemeListener(notify)
    }

    /**
     * Can be null under the fallback, so callers check before using the repository.
     */
    override fun getThemeViewModel(owner: ViewModelStoreOwner): ThemeRepository? = getService().getThemeViewModel(owner)

    override fun getCurrentTheme(): ThemeInfo? = getService().getCurrentTheme()

    override fun updateCydeLia(roomInfo: WPRoomInfo?) = getService().updateCydeLia(roomInfo)
}
