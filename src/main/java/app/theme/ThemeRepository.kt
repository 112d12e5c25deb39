/*
 * Declares theme access: list queries, pre-fetching, applying, downloading files and lookup by id.
 * All but preFetchThemes return LiveData, most wrapping a Resource; preFetchThemes returns nothing
 * and accepts a null type.
 */
package app.theme

import androidx.lifecycle.LiveData
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.module.theme.data.ThemeInfo2 as ThemeDownloadState
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.frame.base.Resource

/**
 * getThemeList and getThemeDownloadState return bare values with no Resource wrapper;
 * downloadThemeFile takes a URL, priority and resource type and yields the stored file.
 */
interface ThemeRepository {

    /**
     * 获取主题列表
     */
    fun getThemeList(): LiveData<List<ThemeInfo>>

    /**
     * 获取不同类型下的主题列表
     */
    fun getThemesByTag(tag: String): LiveData<Resource<List<ThemeInfo>>>

    /**
     * 获取不同分类下的主题列表
     */
    fun getThemesByCategory(category: String): LiveData<Resource<List<ThemeInfo>>>

    /**
     * 预下载主题文件
     */
    fun preFetchThemes(type: ThemePreFetchType?)

    /**
     * 应用主题
     */
    fun applyTheme(theme: ThemeInfo): LiveData<Resource<Any>>

    /**
     * 根据文件Url和文件类型, 获取主题文件
     */
    fun downloadThemeFile(fileUrl: String, priority: TaskPriority, type: DownloadResType): LiveData<Resource<WeFile>>

    /**
     * 主题下载状态
     */
    fun getThemeDownloadState(): LiveData<ThemeDownloadState>

    /**
     * 根据id获取主题信息
     */
    fun fetchThemeById(id: Long): LiveData<Resource<Any>>
}
