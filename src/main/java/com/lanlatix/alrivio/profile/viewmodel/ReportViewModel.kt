/*
 * Holds the state of a user-report flow: the chosen report type and reason items, UI events that
 * open the reason, chat-record and evidence dialogs, and the submission result. Each show method
 * stores the chosen ReportType, and sometimes reason items, before it emits its event, so
 * observers can read reportType and reportItems once the event fires. reportUser builds a
 * UserReportInfo from the type and sends it. reportUserWithEvidences first uploads the evidence
 * files concurrently, caches each remote URL by local path, and then sends the report. Both
 * methods publish their outcome through reportResult.
 */
package com.lanlatix.alrivio.profile.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.user.api.UserApi
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.error.CommonUploadResourceError
import com.lanlatix.alrivio.profile.data.ReportType
import app.profile.mapServerError
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import app.log.Logger
import app.dto.UserReportInfo
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.profile.data.UserInfo

class ReportViewModel: BaseViewModel(), ReportReasonNavigator {
    //举报目标用户信息
    var userInfo: UserInfo? = null
    var reportType: ReportType = ReportType.OTHER
    var reportItems: List<String>? = null

    private val profileHttpService: UserApi by lazy { App.instance.networkService.getService(UserApi::class.java) }

    //展示举报理由选择弹框
    private val _reasonDialogEvent = MutableLiveData<Boolean?>()
    val reasonDialogEvent: LiveData<Boolean?> = _reasonDialogEvent

    fun showReasonDialog(reportType: ReportType) {
        this.reportType = reportType
        // Clears reason items from an earlier selection so the reason dialog starts without them;
        // showReasonSelector sets them again later.
        this.reportItems = null
        emitDefault(_reasonDialogEvent, true)
    }

    //展示聊天记录选择页
    private val _chatDialogEvent = MutableLiveData<Boolean?>()
    val chatDialogEvent: LiveData<Boolean?> = _chatDialogEvent

    fun showChatSelectDialog(reportType: ReportType) {
        this.reportType = reportType
        emitDefault(_chatDialogEvent, true)
    }

    /**
     * 提交中
     */
    private val _submitting = MutableLiveData<Boolean?>()
    val submitting: LiveData<Boolean?> = _submitting

    //理由类型选择完事
    private val _typeSelectedEvent = MutableLiveData<Boolean?>()
    val typeSelectedEvent: LiveData<Boolean?> = _typeSelectedEvent

    /**
     * Called through ReportReasonNavigator when a reason type is picked; it stores the type and
     * its item list before it signals typeSelectedEvent.
     */
    override fun showReasonSelector(reportType: ReportType, reasonItems: List<String>?) {
        this.reportType = reportType
        this.reportItems = reasonItems
        emitDefault(_typeSelectedEvent, true)
    }

    private val _evidenceDialogEvent = MutableLiveData<Boolean?>()
    val evidenceDialogEvent: LiveData<Boolean?> = _evidenceDialogEvent

    fun showEvidenceDialog(reportType: ReportType) {
        this.reportType = reportType
        emitDefault(_evidenceDialogEvent, true)
    }

    /**
     * These caches map a local evidence path to its uploaded URL and live as long as this view
     * model, so a repeated submission skips files that already uploaded.
     */
    private val pictureUrlCache = hashMapOf<String, String>()
    private val videoUrlCache = hashMapOf<String, String>()

    fun reportUser(reportUid: Long, reportType: ReportType, reason: Int, itemList: List<String>?, reportFrom: Int? = null, extraParams: String? = null) {
        // A zero uid is only logged; the request is still built and sent.
        if (reportUid == 0L) {
            Logger.e("tag_report"," report uid is 0, reportFrom:$reportFrom:")
        }
        scope.launch {
            // The type decides where itemList's JSON goes. Chat and moment types pass it as the
            // first argument, and all other types pass it as the second. Only the moment types
            // also pass extraParams. If toJson2 yields null, an empty string is used instead.
            val reportInfo = when (reportType) {
                ReportType.IM_CHAT, ReportType.ROOM_CHAT -> {
                    //聊天记录举报
                    UserReportInfo(itemList.toJson2()?:"", "", reason.toString(), reportType.value, reportUid,"")
                }
                ReportType.MOMENT_TOPIC, ReportType.MOMENT_REPLY -> {
                    UserReportInfo(itemList.toJson2()?:"", "", reason.toString(), reportType.value, reportUid,"", extraParams)
                }
                else -> {
                    // 用户举报
                    UserReportInfo("", itemList.toJson2()?:"", reason.toString(), reportType.value, reportUid,"")
                }
            }
            val resource = profileHttpService.reportUser(reportInfo)
            // Only Success and Failure emit a result. The server's success value is replaced by
            // true, and a failure is forwarded unchanged.
            if (resource is Resource.Success) {
                emitDefault(_reportResult, Resource.Success(true))
            } else if (resource is Resource.Failure) {
                emitDefault(_reportResult, resource)
            }
        }
    }

    /**
     * Although it is declared below reportUser, this is a property initialized at construction, so
     * it exists before any method runs.
     */
    private val _reportResult = MutableLiveData<Resource<Boolean>?>()
    val reportResult: LiveData<Resource<Boolean>?> = _reportResult

    fun reportUserWithEvidences(reportUid: Long, reportType: ReportType, reason: Int, reportFrom: Int? = null, evidencePictures: List<String>, evidenceVideos: List<String>) {
        scope.launch {
            // Only paths not yet cached are uploaded. For example, with three pictures where one
            // succeeded on an earlier attempt, two uploads start.
            val pictures = buildList {
                for (pic in evidencePictures) {
                    if (pic !in pictureUrlCache) add(pic)
                }
            }
            // async starts every picture upload and then every video upload in scope, so all of
            // them run at the same time before the first await.
            val uploadPictureTasks = pictures.map {
                async {
                    App.instance.aliyunOssService.upload(
                        UploadFile.UploadFileRequest(
                            it,
                            UploadFile.FileType.IMAGE,
                            scene = CommonScenes.reportScene()
                        )
                    )
                }
            }

            val uploadVideos = buildList {
                for (vdo in evidenceVideos) {
                    if (vdo !in videoUrlCache) add(vdo)
                }
            }
            val uploadVideoTasks = uploadVideos.map {
                async {
                    App.instance.aliyunOssService.upload(
                        UploadFile.UploadFileRequest(
                            it,
                            UploadFile.FileType.VIDEO,
                            scene = CommonScenes.reportScene()
                        )
                    )
                }
            }
            // awaitAll returns results in task-list order, so index matches pictures[index].
            val results = uploadPictureTasks.awaitAll()
            // Successes are cached even when other uploads fail, so a retry only resends the
            // failed files.
            var correctUploaded = 0
            results.forEachIndexed { index, resource ->
                val localPath = pictures[index]
                when(resource) {
                    is Resource.Success -> {
                        correctUploaded++
                        pictureUrlCache[localPath] = resource.value
                    }
                    is Resource.Failure -> {}
                }
            }

            val uploadVdoResults = uploadVideoTasks.awaitAll()
            var correctVdoUploaded = 0
            uploadVdoResults.forEachIndexed { index, resource ->
                val localPath = uploadVideos[index]
                when(resource) {
                    is Resource.Success -> {
                        correctVdoUploaded++
                        videoUrlCache[localPath] = resource.value
                    }
                    is Resource.Failure -> {}
                }
            }
            // Failure is checked only after both lists have been awaited and cached. For example,
            // if 2 of 3 pictures upload, 2 != 3 gives CommonUploadResourceError and no report
            // request is sent.
            if (pictures.size != correctUploaded) {
                emitDefault(_reportResult, Resource.Failure(CommonUploadResourceError()))
                return@launch
            }
            if (uploadVideos.size != correctVdoUploaded) {
                emitDefault(_reportResult, Resource.Failure(CommonUploadResourceError()))
                return@launch
            }
            // Maps over the caller's full list rather than only the new uploads, so the URLs keep
            // the caller's order and include cached ones. A repeated path appears twice with the
            // same URL.
            val picUrlsJson = evidencePictures.map {
                pictureUrlCache[it]
            }.toJson2().orEmpty()

            val videoUrlsJson = evidenceVideos.map {
                videoUrlCache[it]
            }.toJson2().orEmpty()

            // The first argument is empty here, the picture URL JSON goes second, and the video
            // URL JSON goes last.
            val reportResultResponse = profileHttpService.reportUser(UserReportInfo("", picUrlsJson, reason.toString(), reportType.value, reportUid, videoUrlsJson))

            when (reportResultResponse) {
                is Resource.Success -> {
                    emitDefault(_reportResult, Resource.Success(true))
                }
                is Resource.Failure -> {
                    // Unlike reportUser, this path passes the error through mapServerError before
                    // emitting it.
                    emitDefault(_reportResult, Resource.Failure(reportResultResponse.error.mapServerError()))
                }
            }
        }
    }
}
