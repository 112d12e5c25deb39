/*
 * Exposes theme operations to the UI as LiveData: each request method that returns LiveData
 * launches a coroutine on the view model's scope, calls the shared themeManager and posts its
 * result into a fresh ResultLiveData that is returned at once. Most Failure results have their
 * error translated through ErrorMapper before being emitted. The view model registers itself with
 * themeManager on creation and unregisters in onCleared. In between, it receives theme-list and
 * selection callbacks, which it pushes into two long-lived LiveData fields. Adding a theme first
 * uploads local media through the OSS service, then hands the resulting URLs to
 * themeManager.addTheme.
 */
package com.lanlatix.alrivio.theme.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.imageselect.util.getVideoThumbnail
import com.lanlatix.alrivio.theme.data.ThemeInfo
import com.lanlatix.alrivio.module.theme.data.ThemePreFetchType
import com.lanlatix.alrivio.module.theme.data.ThemeInfo2 as ThemeResource
import com.lanlatix.alrivio.theme.manager.themeManager
import themedata.RoomThemeErrorMapper as ErrorMapper
import app.log.Logger
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.theme.ThemeRepository
import theme2.ThemeView

class ThemeViewModel : BaseViewModel(), ThemeRepository, ThemeView {

    /**
     * Holds the theme from the latest onThemeSelected callback; callers only see it read-only
     * through getThemeDownloadState.
     */
    private val themeResource: LiveData<ThemeResource> = MutableLiveData()

    /**
     * Holds the list from the latest onThemeListLoaded callback, exposed read-only through
     * getThemeList.
     */
    private val themeList: LiveData<List<ThemeInfo>> = MutableLiveData()

    override fun getThemeDownloadState(): LiveData<ThemeResource> = themeResource

    override fun getThemeList(): LiveData<List<ThemeInfo>> = themeList

    init {
        // Callbacks can arrive as soon as construction finishes; the removal in onCleared drops
        // the reference handed to themeManager here.
        themeManager.addListener(this)
    }

    override fun onCleared() {
        super.onCleared()
        themeManager.removeListener(this)
    }

    override fun onThemeListLoaded(themes: List<ThemeInfo>) {
        emitDefault(this.themeList, themes)
    }

    override fun onThemeSelected(themeResource: ThemeResource) {
        emitDefault(this.themeResource, themeResource)
    }

    override fun downloadThemeFile(
        themeResUrl: String,
        priority: TaskPriority,
        resType: DownloadResType
    ): LiveData<Resource<WeFile>> {
        // A new LiveData per call, so each caller observes only its own download's result; it is
        // returned before the coroutine completes, so observers get nothing until then.
        val liveData = ResultLiveData<Resource<WeFile>>()
        scope.launch {
            val result = themeManager.suspendDownloadTheme(themeResUrl, priority, resType)
            when (result) {
                is Resource.Success -> {
                    emitDefault(liveData, result)
                }
                is Resource.Failure -> {
                    // Only the error value is translated; the Failure is rebuilt around the mapped
                    // error.
                    emitDefault(liveData, Resource.Failure(ErrorMapper.map(result.error)))
                }
            }
        }
        return liveData
    }

    override fun fetchThemeById(themeId: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // The id goes to themeManager.deleteTheme, and whatever it returns is emitted
            // unchanged, with no ErrorMapper step.
            val data = themeManager.deleteTheme(themeId)
            emitDefault(liveData, data)
        }
        return liveData
    }

    override fun preFetchThemes(themePreFetchType: ThemePreFetchType?) {
        // Forwarded directly with no coroutine and no result; a null type is passed through
        // unchanged.
        themeManager.preFetchThemes(themePreFetchType)
    }

    override fun applyTheme(themeInfo: ThemeInfo): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Same pattern as downloadThemeFile: a Success is emitted as is, and a Failure has its
            // error mapped first.
            when (val result = themeManager.updateTheme(themeInfo)) {
                is Resource.Success -> {
                    emitDefault(liveData, result)
                }
                is Resource.Failure -> {
                    emitDefault(liveData, Resource.Failure(ErrorMapper.map(result.error)))
                }
            }
        }
        return liveData
    }

    override fun getThemesByCategory(imgPath: String): LiveData<Resource<List<ThemeInfo>>> {
        val liveData = ResultLiveData<Resource<List<ThemeInfo>>>()
        scope.launch {
            // Uploads the local image at imgPath as an IMAGE file with deleteAfterUpload set,
            // suspending until a URL or a failure comes back.
            val imgUrlResource = App.instance.aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    source = imgPath,
                    naming = UploadFile.FileType.IMAGE,
                    deleteAfterUpload = true,
                    scene = CommonScenes.uploadScene()
                )
            )
            // An upload failure ends the coroutine here, so addTheme is only reached with an
            // uploaded URL.
            if (imgUrlResource is Resource.Failure) {
                val r = Resource.Failure(ErrorMapper.map(imgUrlResource.error))
                emitDefault(liveData, r)
                Logger.i("tag_theme", "addStaticTheme", r)
                return@launch
            }
            // Only Success is left here, since the failure branch returned and Resource has just the
            // Success and Failure cases matched below.
            imgUrlResource as Resource.Success

            // getThemesByTag passes the video URL in this second position; here an empty string
            // takes its place, since only an image was uploaded.
            val upThemeResult = themeManager.addTheme(imgUrlResource.data, "")
            val addRes = when (upThemeResult) {
                is Resource.Success -> {
                    upThemeResult
                }
                is Resource.Failure -> {
                    Resource.Failure(ErrorMapper.map(upThemeResult.error))
                }
            }
            emitDefault(liveData, addRes)
            // Logged after emitting, under the same tag and label as the upload-failure log above.
            Logger.i("tag_theme", "addStaticTheme", addRes)
        }
        return liveData
    }

    override fun getThemesByTag(videoPath: String): LiveData<Resource<List<ThemeInfo>>> {
        val liveData = ResultLiveData<Resource<List<ThemeInfo>>>()
        scope.launch {
            // 动态主题
            val coverPathRes = getVideoThumbnail(videoPath)
            // The thumbnail failure is emitted as returned, unlike the upload and addTheme
            // failures below, which go through ErrorMapper.
            if (coverPathRes is Resource.Failure) {
                emitDefault(liveData, coverPathRes)
                return@launch
            } else {
                val retPath = (coverPathRes as Resource.Success).data
                // Both uploads run concurrently as children of this coroutine, and both are
                // awaited before either result is checked.
                val videoThumbnailDeferred = async {
                    App.instance.aliyunOssService.upload(
                        UploadFile.UploadFileRequest(
                            source = retPath,
                            naming = UploadFile.FileType.IMAGE,
                            deleteAfterUpload = true,
                            scene = CommonScenes.uploadScene()
                        )
                    )
                }
                val videoDeferred = async {
                    App.instance.aliyunOssService.upload(
                        UploadFile.UploadFileRequest(
                            source = videoPath,
                            naming = UploadFile.FileType.VIDEO,
                            deleteAfterUpload = true,
                            scene = CommonScenes.uploadScene()
                        )
                    )
                }
                val thumbnailResult = videoThumbnailDeferred.await()
                val videoResult = videoDeferred.await()
                // The thumbnail result is checked first, so if both uploads fail, only the
                // thumbnail's mapped error is emitted.
                if (thumbnailResult is Resource.Failure) {
                    emitDefault(liveData, Resource.Failure(ErrorMapper.map(thumbnailResult.error)))
                } else if (videoResult is Resource.Failure) {
                    emitDefault(liveData, Resource.Failure(ErrorMapper.map(videoResult.error)))
                } else {
                    // 上传成功，删除本地视频封面
                    FileUtils.deleteFile(retPath)
                    val thumbnailUrl = (thumbnailResult as Resource.Success).data
                    val videoUrl = (videoResult as Resource.Success).data
                    // The thumbnail URL fills the first argument and the video URL the second, the
                    // position getThemesByCategory leaves empty.
                    val upThemeResult = themeManager.addTheme(thumbnailUrl, videoUrl)
                    val addRes = when (upThemeResult) {
                        is Resource.Success -> {
                            upThemeResult
                        }
                        is Resource.Failure -> {
                            Resource.Failure(ErrorMapper.map(upThemeResult.error))
                        }
                    }
                    emitDefault(liveData, addRes)
                }
            }
        }
        return liveData
    }
}
