package com.lanlatix.alrivio.module.theme

import app.log.Logger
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
            override fun getService(): IThemeService? = null

            override fun addThemeListener(notify: ThemeUpdateNotify) {
                Logger.warn("ThemeModule", "addThemeListener: theme feature not installed, room ${notify.roomId}")
            }
        }
    }

    override fun addThemeListener(notify: ThemeUpdateNotify) {
        getService().addThemeListener(notify)
    }
}
