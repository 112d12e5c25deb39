/*
 * Submits a guild recommendation by first uploading, in parallel, any level screenshots not yet
 * uploaded, then sending the request with their stored URLs. Uploaded URLs are kept in a map keyed
 * by local path that lasts as long as the view model, so a repeated call after a partial failure
 * re-uploads only the screenshots still lacking a URL. If any upload in a call fails, the caller
 * gets a failure and no request is sent; otherwise it gets the service response.
 */
package com.lanlatix.alrivio.operation.guild.viewmodel

import androidx.lifecycle.LiveData
import app.guild.api.GuildRecommendApi
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.operation.guild.data.GuildRecommendUploadResourceError
import guild.UserRecommendGuildReq
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

/**
 * 公会相关的 VM
 */
class GuildViewModel : BaseViewModel() {

    /**
     * Network client created once per view model from the app's shared network service.
     */
    private val guildService = App.instance().networkService.create(GuildRecommendApi::class.java)

    /**
     * 已经上传图片成功的URL集合
     */
    private val uploadedImages = hashMapOf<String, String>()

    /**
     * 提交公会申请
     */
    fun recommendGuild(
        guildCountry: String,
        guildWhatsapp: String,
        myWhatsapp: String,
        guildName: String,
        hasPayonner: Boolean,
        workInApps: List<String>,
        levelScreenshots: List<String>
    ): LiveData<Resource<Any>> {
        return ResultLiveData<Resource<Any>>().apply {
            // All uploads and the final request run in one coroutine on the view model scope.
            scope.launch {
                // region 上传图片
                // 找出没上传成功的图片
                val noUploadImages = levelScreenshots.filterNot { uploadedImages.containsKey(it) }
                // Starts one async upload per pending path and waits for all of them; results keep
                // the order of noUploadImages, which the index lookup below relies on.
                val uploadResult = noUploadImages.map {
                    async {
                        val uploadRequest = UploadFile.UploadFileRequest(
                            it,
                            UploadFile.FileType.IMAGE,
                            needCompress = true,
                            scene = CommonScenes.guildRecommendScene()
                        )
                        App.instance().aliyunOssService.upload(uploadRequest)
                    }
                }.awaitAll()
                // Counts successful uploads, recording each returned URL under its local path; for
                // example, 3 pending paths with 2 successes yield 2.
                val failCount = uploadResult.filterIndexed { index, resource ->
                    val local = noUploadImages[index]
                    if (resource is Resource.Success) {
                        uploadedImages[local] = resource.data
                        true
                    } else {
                        false
                    }
                }.count()
                val successCount = noUploadImages.size
                // Any mismatch, such as 3 pending and 2 recorded, aborts with the partial-upload
                // error, while the 2 recorded URLs stay cached for the next call.
                if (successCount != failCount) {
                    emitDefault(
                        this@apply,
                        Resource.Failure(GuildRecommendUploadResourceError())
                    )
                    return@launch
                }
                // endregion 上传图片
                // 从本地缓存取出图片上线 URL，并转成JSON
                val workScreenshotUrls =
                    levelScreenshots.map { uploadedImages[it] }.toJson2() ?: ""
                // Shadows the parameter with its JSON form, falling back to an empty string when
                // serialization yields null.
                val workInApps = workInApps.toJson2() ?: ""
                val resp = guildService.fetchRecommendedGuilds(
                    UserRecommendGuildReq(
                        guildCountry = guildCountry,
                        guildName = guildName,
                        guildWhatsapp = guildWhatsapp,
                        levelScreenshot = workScreenshotUrls,
                        payonner = hasPayonner.toInt(),
                        userWhatsapp = myWhatsapp,
                        workApp = workInApps
                    )
                )
                // Passes the service response through unchanged as the LiveData result.
                emitDefault(this@apply, resp)
            }
        }
    }
}
