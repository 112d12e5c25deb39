/*
 * Wraps the party activity manager's suspend calls for the UI: each method launches a coroutine in
 * the base scope and turns the manager's Resource into a Resource that observers read. List,
 * detail and status results go into long-lived LiveData fields that every caller shares. Create,
 * edit, close, subscribe and config results go into a new ResultLiveData made per call. Image
 * uploads first compress each picture, then send it to OSS, with cover and banner running side by
 * side.
 */
package com.lanlatix.alrivio.party.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.party.manager.partyActivityManager
import party.activity.callback.PartyActivityStatusSource
import party.activity.PartyActivityListRes
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribeInfo
import party.list.mapActivityCreateError
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * 派对活动相关的ViewModel
 */
class PartyViewModel : BaseViewModel(), PartyActivityStatusSource {
    /**
     * Shared by every call to loadPartyActivityList, so each new load replaces the value that
     * observers see.
     */
    val activityList = MutableLiveData<Resource<PartyActivityListRes>>()
    val detail = MutableLiveData<Resource<PartyActivitySubscribeInfo>>()
    /**
     * Overrides the property from PartyActivityStatusSource, so code holding only that interface
     * can observe what requestActivityStatus emits.
     */
    override val activityStatusLiveData = MutableLiveData<Resource<PartyActivityStatusInfo>>()
    val previewList = MutableLiveData<Resource<List<PartyActivityStatusInfo>>>()

    /**
     * Each call returns its own ResultLiveData, so an observer sees only the outcome of this one
     * create request.
     */
    fun createPartyActivity(configInfo: PartyActivityConfigInfo): LiveData<Resource<Boolean>> =
        ResultLiveData<Resource<Boolean>>().also { result ->
            scope.launch {
                when (val ret = partyActivityManager.createSquareActivity(configInfo)) {
                    is Resource.Success -> {
                        result.emit(Resource.Success(true))
                    }
                    is Resource.Failure -> {
                        // Create passes true as the second argument to mapActivityCreateError,
                        // while edit leaves it out, so the two flows may map the same error
                        // differently.
                        val mapError = mapActivityCreateError(ret.error, true)
                        result.emit(Resource.Failure(mapError))
                    }
                }
            }
        }

    /**
     * The manager result wraps a nullable payload; a Success whose inner data is null is emitted
     * as Failure(DownloadError()), so observers never receive Success with null.
     */
    override fun requestActivityStatus(roomOwner: Long) {
        scope.launch {
            when (val result = partyActivityManager.getRoomActivityView(roomOwner)) {
                is Resource.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        activityStatusLiveData.emit(Resource.Success(data))
                    } else {
                        activityStatusLiveData.emit(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> {
                    // The Failure is emitted unchanged, since it already has the LiveData's
                    // Resource type.
                    activityStatusLiveData.emit(result)
                }
            }
        }
    }

    fun editPartyActivity(
        activityId: Long,
        configInfo: PartyActivityConfigInfo
    ): LiveData<Resource<Boolean>> = ResultLiveData<Resource<Boolean>>().also { liveData ->
        scope.launch {
            // The when is used as an expression and the single emit follows it, whereas create
            // emits inside each branch; the observed result is the same.
            val result = when (val ret = partyActivityManager.updateSquareActivity(activityId, configInfo)) {
                is Resource.Success -> {
                    Resource.Success(true)
                }
                is Resource.Failure -> {
                    // Called without the second argument that create passes.
                    val mapError = mapActivityCreateError(ret.error)
                    Resource.Failure(mapError)
                }
            }
            liveData.emit(result)
        }
    }

    /**
     * Writes to the shared detail field, so if loads for two ids overlap, whichever finishes last
     * is the one that stays.
     */
    fun loadPartyActivityDetail(activityId: Long) {
        scope.launch {
            when (val result = partyActivityManager.getSquareActivityView(activityId)) {
                is Resource.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        detail.emit(Resource.Success(data))
                    } else {
                        detail.emit(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> {
                    detail.emit(result)
                }
            }
        }
    }

    /**
     * Uses the same null-payload rule as requestActivityStatus: an empty inner data field becomes
     * Failure(DownloadError()).
     */
    fun loadPartyActivityList() {
        scope.launch {
            when (val result = partyActivityManager.getSquareActivityList()) {
                is Resource.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        activityList.emit(Resource.Success(data))
                    } else {
                        activityList.emit(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> {
                    activityList.emit(result)
                }
            }
        }
    }

    /**
     * The cache flag is passed straight to the manager. Unlike the loaders, the whole result.data
     * is forwarded with no null check on an inner field.
     */
    fun getPartyActivityOfficialConfig(cache: Boolean): LiveData<Resource<PartyActivityOfficialConfigRes>> =
        ResultLiveData<Resource<PartyActivityOfficialConfigRes>>().also { liveData ->
            scope.launch {
                when (val result = partyActivityManager.getPartyActivityOfficialConfig(cache)) {
                    is Resource.Success -> {
                        liveData.emit(Resource.Success(result.data))
                    }
                    is Resource.Failure -> {
                        liveData.emit(result)
                    }
                }
            }
        }

    private fun getPreviewList(num: Int) {
        scope.launch {
            when (val result = partyActivityManager.getSquareActivityPreviewList(num)) {
                is Resource.Success -> {
                    val data = result.data.data
                    if (data != null) {
                        previewList.emit(Resource.Success(data))
                    } else {
                        previewList.emit(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> {
                    previewList.emit(result)
                }
            }
        }
    }

    /**
     * Only success or failure is reported; the manager's payload is dropped and replaced with
     * true.
     */
    fun closePartyActivity(activityId: Long): LiveData<Resource<Boolean>> =
        ResultLiveData<Resource<Boolean>>().also { liveData ->
            scope.launch {
                when (val result = partyActivityManager.closeSquareActivity(activityId)) {
                    is Resource.Success -> {
                        liveData.emit(Resource.Success(true))
                    }
                    is Resource.Failure -> {
                        liveData.emit(result)
                    }
                }
            }
        }

    /**
     * The same subscribe flag is passed through to the manager, and success emits true whatever
     * that flag was.
     */
    fun subscribePartyActivity(activityId: Long, subscribe: Boolean): LiveData<Resource<Boolean>> =
        ResultLiveData<Resource<Boolean>>().also { liveData ->
            scope.launch {
                when (val result = partyActivityManager.subscribeSquareActivity(activityId, subscribe)) {
                    is Resource.Success -> {
                        liveData.emit(Resource.Success(true))
                    }
                    is Resource.Failure -> {
                        liveData.emit(result)
                    }
                }
            }
        }

    // ------------------------- upload -----------------

    // 上传图片优先压缩再上传
    private suspend fun uploadBannerFile(filePath: String): Resource<String> {
        // 压缩图片
        val compressResult = compressImage(filePath, 702, 240, 100, 50)
        // Compression failure ends the method early. The cast after this check depends on Resource
        // having just the Success and Failure cases matched throughout this class.
        if (compressResult is Resource.Failure) {
            Logger.i(
                "tag_party_activity",
                "uploadPartyBanner, compress failed, filePath:$filePath",
                compressResult
            )
            // The compression Failure becomes the upload result, so no upload is attempted and the
            // caller cannot tell it apart from an upload failure.
            return compressResult
        }

        // 获取压缩后的文件路径
        val realFilePath = (compressResult as Resource.Success<CompressResult>).data.path

        // 上传
        val ret = App.instance.aliyunOssService.upload(
            UploadFile.UploadFileRequest(
                source = realFilePath,
                naming = UploadFile.FileType.IMAGE,
                needCompress = true,
                scene = CommonScenes.uploadScene(),
                isPublic = true,
                deleteAfterUpload = filePath != realFilePath
            )
        )
        // deleteAfterUpload is true only when compression wrote a new file, so the caller's own image is
        // never marked as temporary.
        if (ret is Resource.Failure) {
            Logger.i(
                "tag_party_activity",
                "uploadPartyBanner, upload failed, filePath:$filePath",
                ret
            )
        }
        // The OSS result goes back unchanged; on success its String payload is what
        // uploadPartyImage pairs with the local path.
        return ret
    }

    /**
     * Follows the same steps as uploadBannerFile, including its delete rule; only the second size
     * argument to compressImage and the log text differ.
     */
    private suspend fun uploadCoverFile(filePath: String): Resource<String> {
        // 压缩图片
        val compressResult = compressImage(filePath, 702, 304, 100, 50)
        if (compressResult is Resource.Failure) {
            Logger.i(
                "tag_party_activity",
                "uploadPartyCover, compress failed, filePath:$filePath",
                compressResult
            )
            return compressResult
        }

        // 获取压缩后的文件路径
        val realFilePath = (compressResult as Resource.Success<CompressResult>).data.path

        // 上传
        val ret = App.instance.aliyunOssService.upload(
            UploadFile.UploadFileRequest(
                source = realFilePath,
                naming = UploadFile.FileType.IMAGE,
                needCompress = true,
                scene = CommonScenes.uploadScene(),
                isPublic = true,
                deleteAfterUpload = filePath != realFilePath
            )
        )
        if (ret is Resource.Failure) {
            Logger.i(
                "tag_party_activity",
                "uploadPartyCover, upload failed, filePath:$filePath",
                ret
            )
        }
        return ret
    }

    /**
     * Either path may be null, and that image is then skipped. With both null the coroutine emits
     * an empty list without uploading anything.
     */
    fun uploadPartyImage(
        coverFilePath: String?,
        bannerFilePath: String?
    ): LiveData<List<Pair<String, String>>> = ResultLiveData<List<Pair<String, String>>>().also { result ->
        scope.launch {
            // async starts the cover upload without waiting, and the banner upload starts on the
            // next line, so both run at the same time inside one launched coroutine.
            val coverFileTask = coverFilePath?.let { async { uploadCoverFile(it) } }
            val bannerFileTask = bannerFilePath?.let { async { uploadBannerFile(it) } }
            // Awaiting in this order only sets when each result is read. The total wait is about
            // as long as the slower upload.
            val coverResult = coverFileTask?.await()
            val bannerResult = bannerFileTask?.await()
            val list = ArrayList<Pair<String, String>>()
            // Failed uploads are left out without being reported. For example, if the cover
            // succeeds and the banner fails, the list holds one pair: (coverFilePath, uploaded
            // string).
            if (coverFilePath != null && coverResult is Resource.Success) {
                list.add(coverFilePath to coverResult.data)
            }
            if (bannerFilePath != null && bannerResult is Resource.Success) {
                list.add(bannerFilePath to bannerResult.data)
            }
            // List order is always cover first, then banner. Callers pick out entries by the local
            // path in each pair's first element.
            result.emit(list)
        }
    }
}
