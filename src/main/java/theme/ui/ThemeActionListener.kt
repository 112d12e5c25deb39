/*
 * Callbacks for theme actions: adding a theme, and deleting, selecting or previewing a given
 * ThemeInfo.
 */
package theme.ui

import com.lanlatix.alrivio.theme.data.ThemeInfo

interface ThemeActionListener {
    fun onAddThemeClick()
    fun onDeleteThemeClick(themeInfo: ThemeInfo)
    fun onThemeClick(themeInfo: ThemeInfo)
    fun onThemePreviewClick(themeInfo: ThemeInfo)
}
