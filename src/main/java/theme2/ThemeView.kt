/*
 * View contract for reporting one selected theme and a loaded theme list, which use two different
 * theme data types.
 */
package theme2

import com.lanlatix.frame.frame.BaseView
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemeInfo2

interface ThemeView : BaseView {
    /**
     * 某个主题被选中
     */
    fun onThemeSelected(themeInfo: ThemeInfo2)

    /**
     * 主题列表加载完成
     */
    fun onThemeListLoaded(themes: List<ThemeInfo>)
}
