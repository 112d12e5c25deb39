/*
 * Reports a click on a couple theme or on the add-theme entry.
 */
package app.profile.action

import com.lanlatix.alrivio.module.couple.data.ThemeInfo

interface ThemeCallback {
    fun onThemeClick(theme: ThemeInfo)
    fun onAddThemeClick()
}
