/*
 * Backs the family management screens: creating and updating a family, joining, leaving, reviewing
 * applications, removing members, paging through apply records and deleting local files. Each
 * action method makes a new ResultLiveData, launches a coroutine on scope, emits one result into
 * it when the work finishes, and returns the LiveData straight away. Create and update first
 * upload a local cover image through the OSS service, then hand the resulting URL to the family
 * manager. The join mode and join level set through their setters are read by create and update,
 * so they must be set before those calls.
 */
package com.lanlatix.alrivio.family.viewmodel.manage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonUploadResourceError
import com.lanlatix.alrivio.family.manager.getFamilyManager
import com.lanlatix.alrivio.module.family.data.FamilyJoinMode
import com.lanlatix.alrivio.module.family.data.FamilyReviewOp
import family.api.FamilyApi
import friend.family.FamilyApplyRecord
import friend.family.FamilyInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class FamilyManageViewModel : BaseViewModel() {
    /**
     * Built on first use, so the network service is not touched until a call that needs this API
     * runs.
     */
    private val familyApi: FamilyApi by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    val joinModeLiveData: LiveData<FamilyJoinMode> = MutableLiveData()
    /**
     * Falls back to FREE_JOIN while nothing has been set, so create and update still pass a mode.
     */
    val joinMode: FamilyJoinMode get() = joinModeLiveData.value ?: FamilyJoinMode.FREE_JOIN

    val joinLevelLiveData: LiveData<Int> = MutableLiveData()
    /**
     * Falls back to 0 while no level has been set.
     */
    val joinLevel: Int get() = joinLevelLiveData.value ?: 0

    /**
     * Next page of apply records to fetch; it starts at 1 and moves forward only on a successful
     * fetch.
     */
    private var page = 1
    /**
     * Maps a local cover path to its uploaded URL, so calling create or update again with the same
     * path skips the upload.
     */
    private val coverUrlCache = HashMap<String, String>()

    /**
     * 创建家族
     */
    fun createFamily(
        coverPath: String,
        name: String,
        tag: String,
        announcement: String,
    ): LiveData<Resource<FamilyInfo>> {
        val liveData = ResultLiveData<Resource<FamilyInfo>>()
        scope.launch {
            // 封面未上传过时，先上传封面文件
            val cover = coverUrlCache[coverPath]?.takeIf { it.isNotEmpty() } ?: run {
                val request = UploadFile.UploadFileRequest(
                    coverPath,
                    UploadFile.FileType.IMAGE,
                    needCompress = true,
                    scene = CommonScenes.FAMILY_MEMBER
                )
                when (val result = App.instance.aliyunOssService.upload(request)) {
                    is Resource.Failure -> {
                        // On upload failure the caller gets CommonUploadResourceError, and the
                        // return skips the manager call, so no family is created without a cover.
                        liveData.emit2(Resource.Failure(CommonUploadResourceError()))
                        return@launch
                    }
                    is Resource.Success -> {
                        result.data.also { coverUrlCache[coverPath] = it }
                    }
                }
            }
            // Reads joinMode and joinLevel now, not when createFamily was called, so a setter
            // called during the upload still takes effect.
            val resource = getFamilyManager().createFamily(
                cover, name, tag, announcement, joinMode, joinLevel
            )
            liveData.emit2(resource)
        }
        return liveData
    }

    /**
     * 更新家族
     */
    fun updateFamily(
        coverPath: String?,
        name: String?,
        announcement: String?
    ): LiveData<Resource<FamilyInfo>> {
        val liveData = ResultLiveData<Resource<FamilyInfo>>()
        scope.launch {
            // 封面未上传过时，先上传封面文件
            val cover =
                if (!coverPath.isNullOrEmpty()) coverUrlCache[coverPath]?.takeIf { it.isNotEmpty() } ?: run {
                    val request = UploadFile.UploadFileRequest(
                        coverPath,
                        UploadFile.FileType.IMAGE,
                        needCompress = true,
                        scene = CommonScenes.FAMILY_MEMBER
                    )
                    when (val result = App.instance.aliyunOssService.upload(request)) {
                        is Resource.Failure -> {
                            liveData.emit2(Resource.Failure(CommonUploadResourceError()))
                            return@launch
                        }
                        is Resource.Success -> {
                            // Inside this branch coverPath is known to be non-empty, so it can
                            // serve as the cache key.
                            result.data.also { coverUrlCache[coverPath] = it }
                        }
                    }
                } else null
            val resource = getFamilyManager().updateFamily(
                cover, name, announcement, joinMode, joinLevel
            )
            liveData.emit2(resource)
        }
        return liveData
    }

    /**
     * 获取申请加入的家族记录
     */
    fun getApplyJoinFamilyRecords(): LiveData<List<FamilyApplyRecord>> {
        val liveData = ResultLiveData<List<FamilyApplyRecord>>()
        scope.launch {
            // Reads page before the call; after a success it is 2 for the next call, while a
            // failed call leaves it at 1 so the same page is asked for again.
            val records = when (val response = familyApi.getApplyJoinFamilyRecords(page)) {
                is Resource.Success -> {
                    page++
                    response.data.data?.records ?: arrayListOf()
                }
                is Resource.Failure -> arrayListOf()
            }
            liveData.emit2(records)
        }
        return liveData
    }

    /**
     * 加入家族
     */
    fun joinFamily(familyId: Long): LiveData<Resource<FamilyInfo>> {
        val liveData = ResultLiveData<Resource<FamilyInfo>>()
        scope.launch {
            liveData.emit2(getFamilyManager().joinFamily(familyId))
        }
        return liveData
    }

    /**
     * 设置加入模式
     */
    fun setJoinMode(model: FamilyJoinMode) {
        joinModeLiveData.send(model, false)
    }

    /**
     * 设置加入等级
     */
    fun setJoinLevel(level: Int) {
        joinLevelLiveData.send(level, false)
    }

    /**
     * 退出家族
     */
    fun leaveFamily(familyId: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit2(getFamilyManager().leaveFamily(familyId))
        }
        return liveData
    }

    /**
     * 审核
     */
    fun review(id: Int, op: FamilyReviewOp): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            liveData.emit2(getFamilyManager().review(id, op))
        }
        return liveData
    }

    /**
     * 移除成员
     */
    fun removeMember(uid: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Success drops the response payload and emits Any(), matching the Resource<Any> type
            // of leave and review; a failure is passed on unchanged.
            val resource = when (val response = familyApi.removeMember(uid)) {
                is Resource.Success -> Resource.Success(Any())
                is Resource.Failure -> response
            }
            liveData.emit2(resource)
        }
        return liveData
    }

    /**
     * 删除文件
     */
    fun clearFiles(filePaths: List<String>) {
        // A new scope not tied to the view model, so the deletions are not cancelled when the view
        // model's scope is; the call returns without waiting for them.
        CoroutineScope(Dispatcher.IO).launch {
            filePaths.forEach {
                FileUtils.delete(it)
            }
        }
    }
}
