/*
 * Contract for the theme manager, a FrameManager over ThemeView. Adding from a URL, deleting,
 * updating and downloading a theme file are suspend functions that report through Resource
 * results. Reading the current theme, registering listeners, prefetching and updateCydeLia are
 * plain synchronous calls.
 */
package com.lanlatix.alrivio.theme.manager

import theme.ThemeUpdateNotify

import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.module.room.data.WPRoomInfo
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType

import theme2.ThemeView

import com.lanlatix.frame.base.Resource

interface ThemeManager2 : FrameManager<ThemeView> {
    /**
     * Adding returns a list, so one add can yield several ThemeInfo entries.
     */
    suspend fun addTheme(themeUrl: String, contentType: String): Resource<List<ThemeInfo>>
    fun getCurrentTheme(): ThemeInfo?
    fun addThemeListener(notify: ThemeUpdateNotify)
    suspend fun deleteTheme(id: Long): Resource<Any>
    suspend fun updateTheme(info: ThemeInfo): Resource<Boolean>
    suspend fun suspendDownloadTheme(themeUrl: String, priority: TaskPriority, resType: DownloadResType): Resource<WeFile>
    fun preFetchThemes(type: ThemePreFetchType?)
    fun updateCydeLia(roomInfo: WPRoomInfo?)
}
