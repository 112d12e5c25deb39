package app.profile.action

import com.lanlatix.alrivio.theme.data.ThemeInfo

/**
 * onThemeClick receives the tapped theme; onAddThemeClick carries no data.
 */
interface ThemeCallback {
    fun onThemeClick(theme: ThemeInfo)
    fun onAddThemeClick()
}
