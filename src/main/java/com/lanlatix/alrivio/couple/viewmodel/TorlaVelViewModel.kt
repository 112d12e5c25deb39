/*
 * Runs the couple screen's requests on the view model's scope and pushes the results into
 * LiveData. The invite search first caches each user's follow state and then emits the list. The
 * cover upload compresses the image, uploads it to OSS and then saves the returned address to the
 * profile. The gift summary merges keepsake gifts with recently sent gifts. Search and gift
 * results go to shared fields, while each cover request gets its own LiveData that is returned to
 * the caller.
 */
package com.lanlatix.alrivio.couple.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.torlavel.GetInviteCpListReq
import app.torlavel.RecentGiftListAndRingList
import app.torlavel.UpdateTorlaVelProfileReq
import app.log.Logger
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.module.couple.data.InviteCpListRes
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import couple.api.CpInviteApi
import couple.api.IntimacyApi
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TorlaVelViewModel : BaseViewModel() {
    /**
     * Both services are built from the app's network service on first use.
     */
    private val torlaVelHttpService by lazy { App.instance.networkService.create(CpInviteApi::class.java) }
    private val coupleHttpService by lazy { App.instance.networkService.create(IntimacyApi::class.java) }
    // 互赠信物礼物
    val cpBlessGiftLiveData: LiveData<RecentGiftListAndRingList> = MutableLiveData()
    // 搜索用户
    val inviteCpListLiveData: LiveData<Resource<List<InviteCpListRes>>> = MutableLiveData()
    /**
     * Only notifySignal writes here, and it emits Unit, so observers react to the event and not to
     * a value.
     */
    val signalLiveData: ObservableLiveData<Any> = ObservableDataImpl()

    /**
     * 搜索用户列表
     */
    fun getSearchUserList(fromUid: Long, toUid: Long? = null) {
        scope.launch {
            val resource = torlaVelHttpService.getInviteCpList(GetInviteCpListReq(fromUid, toUid))
            if (resource is Resource.Success) {
                // A success with null data returns without emitting, so observers keep the
                // previous list; failures emit nothing either.
                val list = resource.data.data ?: return@launch
                // Follow states are written on the IO dispatcher and finish before the list is
                // emitted, so observers reading ProfileModule see the new states.
                withContext(Dispatcher.io()) {
                    list.forEach {
                        ProfileModule.setFollowState(it.uid, it.isFollow)
                    }
                }
                emitDefault(inviteCpListLiveData, Resource.Success(list))
            }
        }
    }

    fun notifySignal() {
        emitDefault(signalLiveData, Unit)
    }

    fun requestUploadCover(path: String): LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            // Awaiting right after async makes the steps run one after another, so the profile
            // update runs only after the upload succeeds.
            val deferredResult1 = async {
                uploadCoverImpl(path)
            }
            val resource1 = deferredResult1.await()
            // Any non-success result is passed to the caller as it is.
            if (resource1 !is Resource.Success) {
                emitDefault(liveData, resource1)
                return@launch
            }
            val deferredResult2 = async {
                torlaVelHttpService.updateTorlaVelProfile(UpdateTorlaVelProfileReq(resource1.data))
            }
            // 将封面地址更新到服务端的结果
            val resource2 = deferredResult2.await()
            // On success the caller gets the uploaded address from the first step, not the body of
            // the update response. Results that are neither Success nor Failure emit nothing.
            if (resource2 is Resource.Success) {
                emitDefault(liveData, Resource.Success(resource1.data))
            } else if (resource2 is Resource.Failure) {
                emitDefault(liveData, Resource.Failure(resource2.error))
            }
        }
        return liveData
    }

    private suspend fun uploadCoverImpl(filePath: String): Resource<String> {
        // 压缩图片
        val compressResource = compressImage(filePath, 750, 750, 500, 50)
        // A compression failure is logged and returned unchanged, and the upload is skipped.
        if (compressResource is Resource.Failure) {
            Logger.i("tag_love_house", "uploadPhotoWall, compress failed, filePath:$filePath", compressResource)
            return compressResource
        }
        // Any result other than Failure is treated as Success here.
        val compressPath = (compressResource as Resource.Success).data.path
        // 上传压缩后的图片到OSS
        val uploadResource = App.instance.aliyunOssService.upload(
            UploadFile.UploadFileRequest(
                compressPath,
                UploadFile.FileType.IMAGE,
                needCompress = true,
                scene = CommonScenes.torlaVelScene(),
                deleteAfterUpload = filePath != compressPath
            )
        )
        // An upload failure is only logged, and the result is returned either way.
        if (uploadResource is Resource.Failure) {
            Logger.i("tag_love_house", "uploadPhotoWall, upload failed, filePath:$filePath", uploadResource)
        }
        return uploadResource
    }

    // 获取互赠信物礼物
    fun getCpBlessGiftList(uid: Long, coupleUid: Long, type: Int) {
        scope.launch {
            // Fields are filled only when their request succeeds, so a failed request leaves that
            // part at its default.
            val res = RecentGiftListAndRingList()

            //信物礼物
            val deferredResult = async { StoreModule.getGiftGoodsInWindow(uid, coupleUid, type) }
            // 最近送的礼物
            val deferred2Result = async {
                torlaVelHttpService.getCpBlessGiftList(uid)
            }

            val result = deferredResult.await()
            if (result is Resource.Success) {
                val data = result.data
                // Gifts with intimacyType 1 are merged by goodsId. For example, sent goodsId 5
                // with num 2 and received goodsId 5 with num 3 give one entry with num 5. The
                // first object seen is changed in place.
                val giftMap = HashMap<Int, GiftGoodsInfo>()

                val sendList = data["send"]
                val receiveList = data["receive"]

                sendList?.forEach {
                    if (it.intimacyType == 1) {
                        val tmpGift = giftMap[it.goodsId]
                        if (tmpGift == null) {
                            giftMap[it.goodsId] = it
                        } else {
                            tmpGift.num += it.num
                        }
                    }
                }
                receiveList?.forEach {
                    if (it.intimacyType == 1) {
                        val tmpGift = giftMap[it.goodsId]
                        if (tmpGift == null) {
                            giftMap[it.goodsId] = it
                        } else {
                            tmpGift.num += it.num
                        }
                    }
                }
                // The order of the list follows the HashMap and not the order of the input lists.
                res.ringList = ArrayList(giftMap.values)
            }

            // 最近刚送的礼物
            val result2 = deferred2Result.await()
            if (result2 is Resource.Success) {
                result2.data.data?.let {
                    res.recentGiftList = it
                }
            }

            // This emits even when both requests failed.
            emitDefault(cpBlessGiftLiveData, res)

        }
    }
}
