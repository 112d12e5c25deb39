/*
 * Supplies the super-admin penalty flow: two fixed lists of punishment operations and reasons, and
 * a submit step that uploads evidence files before calling the penalty endpoint. Each public
 * method creates a new ResultLiveData and fills it from a coroutine launched on the view model's
 * scope through emitDefault. penalizeUser keeps two maps from local file path to uploaded URL that
 * live as long as the view model. Because of these maps, a retry after a partial upload failure
 * re-uploads only the files that failed. The penalty request is built only after every given
 * picture and video has a cached URL.
 */
package com.lanlatix.alrivio.superadmin.viewmodel

import admin.punishment.PunishmentOperation
import admin.punishment.PunishmentReason
import androidx.lifecycle.LiveData
import app.log.Logger
import app.superadmin.mapError
import app.view.ResourceUtils
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.superadmin.data.PunishmentOperationType
import com.lanlatix.alrivio.module.superadmin.data.PunishmentReasonType
import com.lanlatix.alrivio.superadmin.R
import com.lanlatix.alrivio.superadmin.constant.SuperAdminPenalizeUserUploadResourceError
import request.PenalizeUserReq
import api.SuperAdminHttpService
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse as Res

class SuperAdminViewModel : BaseViewModel() {
    /**
     * Created lazily, so the service is looked up from App.instance.networkService on the first
     * penalizeUser call and reused afterwards.
     */
    private val superAdminHttpService by lazy {
        App.instance.networkService.getService(SuperAdminHttpService::class.java)
    }
    /**
     * Maps a local evidence path to the URL returned by a successful upload. The shown code never
     * clears it, and it is written only in the launched coroutine after awaitAll, never inside the
     * async blocks.
     */
    private val pictureUrlCache = HashMap<String, String>()
    private val videoUrlCache = HashMap<String, String>()

    /**
     * Emits a fixed list of seven operations in this order, with texts read from string resources
     * when the coroutine runs.
     */
    fun loadPunishmentOperations(): LiveData<List<PunishmentOperation>> {
        return ResultLiveData<List<PunishmentOperation>>().apply {
            scope.launch {
                emitDefault(
                    this@apply,
                    listOf(
                        PunishmentOperation(
                            type = PunishmentOperationType.REPLACE_ROOM_IMG,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_img)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.REPLACE_ROOM_NAME,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_room_name)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.REPLACE_USER_IMG,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_img)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.REPLACE_USERNAME,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_replace_user_name)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.REPLACE_USER_PROFILE,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_delete_user_profile)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.BLOCK_USER_24_HOUR,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_block_user_24_hour)
                        ),
                        PunishmentOperation(
                            type = PunishmentOperationType.BLOCK_ROOM,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_operation_block_room)
                        )
                    )
                )
            }
        }
    }

    /**
     * Emits a fixed list of seven reasons in this order, with texts resolved from string resources
     * at emit time, as for operations.
     */
    fun loadPunishmentReasons(): LiveData<List<PunishmentReason>> {
        return ResultLiveData<List<PunishmentReason>>().apply {
            scope.launch {
                emitDefault(
                    this@apply,
                    listOf(
                        PunishmentReason(
                            type = PunishmentReasonType.PORN,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_porn)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.MALICIOUS_INSULTS,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_malicious_insults)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.SWINDLE,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_swindle)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.VIOLENCE_BLOOD_GORE,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_violence_blood_gore)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.ADS,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_ads)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.HARASSMENT,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_harassment)
                        ),
                        PunishmentReason(
                            type = PunishmentReasonType.UNDERAGE,
                            text = ResourceUtils.getString(R.string.super_admin_punishment_reason_underage_content)
                        )
                    )
                )
            }
        }
    }

    /**
     * 处罚用户
     * @param uid 用户id
     * @param operations 处罚操作
     * @param reason 处罚原因
     * @param evidencePictures 证据图片
     * @param evidenceVideos 证据视频
     * @param remarkContent 备注内容
     */
    fun penalizeUser(
        uid: Long,
        operations: List<PunishmentOperationType>,
        reason: PunishmentReasonType,
        evidencePictures: List<String>,
        evidenceVideos: List<String>,
        remarkContent: String
    ): LiveData<Resource<Res<Any>>> {
        // Every call returns its own LiveData, so two submissions run independently and each emits
        // its own outcome once.
        return ResultLiveData<Resource<Res<Any>>>().apply {
            scope.launch {
                // Only files that were not uploaded before are uploaded; pictures and videos upload concurrently
                val unUploadImages = evidencePictures.filterNot {
                    pictureUrlCache.containsKey(it)
                }
                // Each upload runs as a child of the launched coroutine, so all picture and video
                // uploads are started before any result is awaited.
                val imageDeferreds = unUploadImages.map {
                    async {
                        App.instance.aliyunOssService.upload(
                            UploadFile.UploadFileRequest(
                                source = it,
                                naming = UploadFile.FileType.IMAGE,
                                needCompress = true,
                                scene = CommonScenes.uploadScene()
                            )
                        )
                    }
                }
                val unUploadVideos = evidenceVideos.filterNot {
                    videoUrlCache.containsKey(it)
                }
                val videoDeferreds = unUploadVideos.map {
                    async {
                        App.instance.aliyunOssService.upload(
                            UploadFile.UploadFileRequest(
                                source = it,
                                naming = UploadFile.FileType.VIDEO,
                                needCompress = true,
                                scene = CommonScenes.uploadScene()
                            )
                        )
                    }
                }
                // awaitAll returns results in the same order as the deferreds, so index i here
                // refers to unUploadImages[i].
                val imageResults = imageDeferreds.awaitAll()
                var imageSuccessCount = 0
                imageResults.forEachIndexed { index, uploadResult ->
                    val path = unUploadImages[index]
                    // Only successes are cached; a failed path stays uncached, so the next
                    // penalizeUser call uploads it again.
                    if (uploadResult is Resource.Success) {
                        imageSuccessCount++
                        pictureUrlCache[path] = uploadResult.value
                    }
                }
                // Videos are awaited and cached even when some images failed, because both loops
                // run before either count is checked.
                val videoResults = videoDeferreds.awaitAll()
                var videoSuccessCount = 0
                videoResults.forEachIndexed { index, uploadResult ->
                    val path = unUploadVideos[index]
                    if (uploadResult is Resource.Success) {
                        videoSuccessCount++
                        videoUrlCache[path] = uploadResult.value
                    }
                }
                // Example: three uncached images where two succeed gives 2 != 3, so the caller
                // gets an upload error and no request is sent, yet the two URLs stay cached for a
                // retry.
                if (unUploadImages.size != imageSuccessCount) {
                    emitDefault(
                        this@apply,
                        Resource.Failure(
                            error = SuperAdminPenalizeUserUploadResourceError()
                        )
                    )
                    return@launch
                }
                // Same rule for videos; reaching the code below means every given path now has a
                // cached URL.
                if (unUploadVideos.size != videoSuccessCount) {
                    emitDefault(
                        this@apply,
                        Resource.Failure(
                            error = SuperAdminPenalizeUserUploadResourceError()
                        )
                    )
                    return@launch
                }
                // Maps the caller's full lists, not just the newly uploaded ones, so earlier
                // cached URLs are included and the original order is kept.
                val images = evidencePictures.map { pictureUrlCache[it] }
                val videos = evidenceVideos.map { videoUrlCache[it] }
                // Operations are sent as the string form of each type, and both URL lists are sent
                // as JSON strings; an empty string is used where toJson returns null.
                val penalizeUserReq = PenalizeUserReq(
                    uid = uid,
                    operations = operations.map { it.type.toString() },
                    reason = reason.type,
                    imgList = images.toJson() ?: "",
                    videoList = videos.toJson() ?: "",
                    note = remarkContent
                )
                // Runs only after both upload checks pass, and returns a Resource that is logged
                // and then emitted.
                val result = superAdminHttpService.penalizeUser(
                    penalizeUserReq
                )
                Logger.i(TAG, "penalizeUser", result)
                // A success is passed through unchanged, while a failure's error is first
                // converted by mapError before it reaches the caller.
                emitDefault(
                    this@apply,
                    when (result) {
                        is Resource.Success -> result
                        is Resource.Failure -> Resource.Failure(mapError(result.error))
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Log tag used by the Logger.i call that records each penalty result.
         */
        private const val TAG = "tag_super_admin_user_penalty"
    }
}
