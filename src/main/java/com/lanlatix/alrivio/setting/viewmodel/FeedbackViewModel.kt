/*
 * Sends a user feedback report, first uploading any attached photos. submitFeedback builds the
 * request from the device and advertising IDs, then uploads in parallel the photos that
 * collectPendingPaths finds are not yet in uploadedUrls. The report is sent only when every one of
 * those uploads succeeds. The outcome is published through feedbackResult. uploadedUrls lives as
 * long as the view model, so a repeat submission skips photos already uploaded.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import app.userdata.FeedbackPhotoItemData
import app.userdata.FeedbackReq
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.setting.data.FeedBackIssueType
import com.lanlatix.alrivio.setting.data.FeedbackPhotoPartlyUploadError
import feedbackapi.SearchActiveChangeListener
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class FeedbackViewModel : BaseViewModel() {
    private val _feedbackResult: LiveData<Resource<Boolean>> = MutableLiveData()
    val feedbackResult: LiveData<Resource<Boolean>>
        get() = _feedbackResult

    /**
     * Created on first use from the app's network service.
     */
    private val feedbackHttpService by lazy { App.instance.networkService.create(SearchActiveChangeListener::class.java) }

    fun submitFeedback(
        issueType: FeedBackIssueType,
        problemDesc: String,
        imageList: List<FeedbackPhotoItemData>?,
        contact: String?
    ) {
        scope.launch {
            val deviceId = App.instance.deviceIdService.getDeviceId()
            val feedbackType = issueType.value
            val advertisingId = App.instance.googleService.getAdvertisingId()
            // imageList starts as null and is set only if at least one photo URL is found, so a
            // report without photos sends none.
            val feedbackReq = FeedbackReq(
                contact = contact,
                desc = problemDesc,
                imageList = null,
                issueType = feedbackType,
                newDeviceId = advertisingId,
                deviceId = deviceId
            )
            val files = imageList
            if (files?.isNotEmpty() == true) {
                val pendingUploadPaths = collectPendingPaths(files)
                // Each path is uploaded in its own async child, and the results are awaited in
                // list order, so uploadResults[i] belongs to pendingUploadPaths[i]: paths [a, b]
                // give results [ra, rb].
                val uploadResults = pendingUploadPaths.map { path ->
                    async {
                        App.instance.aliyunOssService.upload(
                            file = UploadFile.UploadFileRequest(
                                source = path,
                                naming = UploadFile.FileType.IMAGE,
                                scene = CommonScenes.FEEDBACK,
                                needCompress = true
                            )
                        )
                    }
                }.map { it.await() }
                var successCount = 0
                uploadResults.forEachIndexed { index, it ->
                    val key = pendingUploadPaths[index]
                    if (it is Resource.Success) {
                        successCount++
                        uploadedUrls[key] = it.value
                    }
                }
                // Successful uploads stay cached, so a retry only uploads the photos that failed
                if (successCount != pendingUploadPaths.size) {
                    // Any failure, for example 2 of 3 uploads succeeding, stops here and the
                    // report is never sent.
                    feedbackResult.emitDefault(
                        Resource.Failure(FeedbackPhotoPartlyUploadError())
                    )
                    return@launch
                }
                val photoPaths = ArrayList<String>()
                // Items keep their order. An existing photoUrl is reused. Otherwise the cached
                // upload URL is written back onto the item and used. Items with neither, such as
                // the add button, add nothing.
                files.forEach {
                    it.photoUrl?.let { photoUrl ->
                        photoPaths.add(photoUrl)
                    } ?: run {
                        uploadedUrls[it.photoPath]?.run {
                            it.photoUrl = this
                            photoPaths.add(this)
                        }
                    }
                }
                if (photoPaths.isNotEmpty()) {
                    // All URLs travel as one JSON string, and orEmpty turns a null conversion
                    // result into an empty string.
                    feedbackReq.imageList = photoPaths.toJson2().orEmpty()
                }
            }
            val result = feedbackHttpService.submit(feedbackReq)
            Logger.i("tag_feedback", "send feedback", result)
            // The payload of a successful response is dropped and replaced by true, while a
            // failure is forwarded unchanged.
            when (result) {
                is Resource.Success -> feedbackResult.emitDefault(
                    Resource.Success(
                        true
                    )
                )

                is Resource.Failure -> feedbackResult.emitDefault(result)
            }
        }
    }

    /**
     * Returns the paths of real photos, leaving out add-button items, null paths and paths already
     * cached. A null list gives an empty result, and a path that appears twice in files is listed
     * twice.
     */
    private fun collectPendingPaths(files: List<FeedbackPhotoItemData>?): List<String> {
        val pendingUploadPaths = ArrayList<String>()
        files?.forEach {
            val path = it.photoPath
            if (!it.isAddBtn && path != null) {
                if (!uploadedUrls.containsKey(path)) {
                    pendingUploadPaths.add(path)
                }
            }
        }
        return pendingUploadPaths
    }

    /**
     * Maps a local photo path to its uploaded URL. Other classes can read the map but cannot
     * replace it.
     */
    var uploadedUrls = HashMap<String, String>()
        private set
}
