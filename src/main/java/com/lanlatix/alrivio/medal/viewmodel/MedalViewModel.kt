/*
 * Backs a medal screen: loads the user's equipped medals and a full medal list from the medal API,
 * keeps both in memory, and lets the UI filter, equip, unequip and reorder medals, then sends the
 * new equipped order to the server. Both in-memory lists are only filled by loadMedalInfo, so
 * filtering, equipping and reordering act on empty lists until that load has succeeded. It also
 * captures a view as a compressed image, then either copies it to the album or uploads it. Medal
 * unlock events from the shared medal manager are forwarded through getMedalData; the listener is
 * added at construction and removed in onCleared.
 */
package com.lanlatix.alrivio.medal.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.AppHolder
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.saveFileToAlbum
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.getOssService
import app.profile.service.getUserInfoByUid
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.imageselect.util.compressImage
import com.lanlatix.alrivio.medal.manager.IMedalManager
import com.lanlatix.alrivio.medal.manager.medalManager
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.profile.data.UserInfo
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger.logError
import app.log.Logger.logError as logFailure
import medal.MedalRepository
import medal2.MedalApi
import medal.MedalInfo
import medalitem.EmptyMedalItem
import medalitem.EquippedMedal
import medalitem.MedalItem
import medalitem.MedalListItem
import app.medal.data.UpdateMyEquippedPosition

class MedalViewModel : BaseViewModel(), MedalRepository, IMedalManager.MedalEventListener {

    /**
     * Created from the app's network service on first use, so building the view model makes no
     * network objects.
     */
    private val medalHttpService: MedalApi by lazy {
        App.instance.networkService.createService(MedalApi::class.java)
    }

    /**
     * Paired with removeListener in onCleared, so the manager does not keep a cleared view model
     * as a listener.
     */
    init {
        medalManager.addListener(this)
    }

    // 最多只能装备12个勋章
    val equippedMedals: MutableList<EquippedMedal> = mutableListOf()
    val equippedMedalsLiveData = MutableLiveData<List<EquippedMedal>>()
    private val allMedals: MutableList<MedalListItem> = mutableListOf()
    val medalLoadedLiveData = MutableLiveData<Boolean>()
    /**
     * Stays -1 until selectMedalListByType runs; equip and unequip re-run the filter with this
     * value, and -1 takes the "not type 9" branch.
     */
    private var selectedType: Long = -1
    val medalListLiveData = MutableLiveData<List<MedalItem>>()
    val positionChangeLiveData = MutableLiveData<Pair<Int, Int>>()

    /**
     * Keyed by view holder and filled lazily; an entry stays until removeItemSelectedLiveData is
     * called for that holder.
     */
    private val itemSelectedLiveDataMap = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()
    private val itemShownLiveDataMap = ConcurrentHashMap<BindingViewHolder<*>, MutableLiveData<Boolean>>()

    /**
     * Receives 0 when equipMedal refuses because 12 medals are already equipped.
     */
    val equipLimitLiveData = MutableLiveData<Int>()
    val medalTypeLiveData = MutableLiveData<Int>()
    private val medalDataLiveData = MutableLiveData<MedalData>()

    override fun getMedalData(): MutableLiveData<MedalData> = medalDataLiveData

    /**
     * An unlock reported by the medal manager is pushed to the same LiveData that getMedalData
     * exposes.
     */
    override fun onMedalUnlocked(medalData: MedalData) {
        getMedalData().emitDefault(medalData)
    }

    override fun onMedalShown(medalData: MedalData) {
        super.onMedalShown(medalData)
    }

    /**
     * Each call returns a new LiveData that receives the single Resource produced by the manager's
     * download.
     */
    fun getMedalVapPath(url: String): LiveData<Resource<String>> {
        val result = ResultLiveData<Resource<String>>()
        scope.launch {
            result.emitDefault(medalManager.downloadMedalVapPath(url))
        }
        return result
    }

    /**
     * 加载所有勋章和已装备勋章
     */
    fun loadMedalInfo() {
        // Both requests start together through async; the owned result is awaited first because
        // its ids are needed to mark entries in the full list.
        scope.launch {
            // 获取已经拥有的和所有的
            val equippedMedalRltDef = async { medalHttpService.getOwnedMedals() }
            val allMedalRltDef = async { medalHttpService.getExpiringMedals() }
            val ownedMedalIds = HashSet<Long>()
            val ownedResult = equippedMedalRltDef.await()
            // On failure, equippedMedals keeps its previous contents and ownedMedalIds stays
            // empty, so no entry of the full list is marked equipped by this load.
            if (ownedResult is Resource.Success) {
                // A successful response with null data becomes an empty list, which clears the
                // equipped medals.
                val equippedList = ownedResult.data.data?.map { EquippedMedal(it) } ?: emptyList()
                equippedMedals.clear()
                equippedMedals.addAll(equippedList)
                ownedMedalIds.addAll(equippedList.map { it.medal.medalId })
                equippedMedalsLiveData.emitDefault(equippedMedals)
            }
            val allResult = allMedalRltDef.await()
            if (allResult is Resource.Success) {
                val allMedal = allResult.data.data
                val allList = mutableListOf<MedalListItem>()
                allMedal?.forEach {
                    val item = MedalListItem(it)
                    // Only owned ids are forced to status 2; every other medal keeps the status
                    // the server sent.
                    if (ownedMedalIds.contains(item.medal.medalId)) {
                        // status 2: equipped
                        item.medal.status = 2
                    }
                    allList.add(item)
                }
                // Newest createTime first, e.g. times 5, 9, 7 end up ordered 9, 7, 5.
                if (allList.size > 1) {
                    allList.sortWith(compareByDescending { it.medal.createTime })
                }
                allMedals.clear()
                allMedals.addAll(allList)
                // Emitted only when the full list request succeeds; it carries no data, so
                // observers then call selectMedalListByType to get items.
                medalLoadedLiveData.emitDefault(true)
            }
        }
    }

    /**
     * Returns the same LiveData for the same holder on every call until that holder's entry is
     * removed.
     */
    fun getItemSelectedLiveData(viewHolder: BindingViewHolder<*>): MutableLiveData<Boolean> {
        var liveData = itemSelectedLiveDataMap[viewHolder]
        if (liveData == null) {
            liveData = MutableLiveData()
            itemSelectedLiveDataMap[viewHolder] = liveData
        }
        return liveData
    }

    /**
     * Captures and compresses the view, then copies the file into the album on the IO dispatcher;
     * it emits (false, "") if the capture fails or no file name can be read from its path, and
     * otherwise emits (true, local path).
     */
    fun saveImageToAlbum(targetView: View): LiveData<Pair<Boolean, String>> {
        val liveData = ResultLiveData<Pair<Boolean, String>>()
        scope.launch {
            val shotPath = shotViewAndSave(targetView)
            if (shotPath.isNullOrEmpty()) {
                liveData.emitDefault(Pair(false, ""))
                return@launch
            }
            val imgName = FileUtils.getFileName(shotPath)
            if (imgName.isNullOrEmpty()) {
                liveData.emitDefault(Pair(false, ""))
                return@launch
            }
            withContext(Dispatcher.IO) {
                saveFileToAlbum(
                    File(shotPath),
                    AppUtil.getContext(),
                    imgName,
                    AppHolder.getAlbumDir()
                )
            }
            liveData.emitDefault(Pair(true, shotPath))
        }
        return liveData
    }

    /**
     * Emits (true, upload result data) after a successful upload of the captured image, or (false,
     * "") if the capture or the upload fails.
     */
    fun saveImgAndUpload(targetView: View): LiveData<Pair<Boolean, String>> {
        val liveData = ResultLiveData<Pair<Boolean, String>>()
        scope.launch {
            val imagePath = shotViewAndSave(targetView)
            if (imagePath.isNullOrEmpty()) {
                liveData.emitDefault(Pair(false, ""))
                return@launch
            }
            val uploadRet = uploadImg(imagePath)
            if (uploadRet is Resource.Failure) {
                liveData.emitDefault(Pair(false, ""))
                return@launch
            }
            if (uploadRet is Resource.Success) {
                liveData.emitDefault(Pair(true, uploadRet.data))
                return@launch
            }
        }
        return liveData
    }

    fun selectMedalListByType(type: Long) {
        scope.launch {
            selectedType = type
            // Type 9 is kept apart: asking for 9 gives only type 9 medals, while any other value,
            // e.g. 3 or -1, gives every medal whose type is not 9.
            val selectedList = if (type == 9L) {
                allMedals.filter { it.medal.type == type }
            } else {
                allMedals.filter {
                    it.medal.type != 9L
                }
            }
            // An empty filter result becomes a single placeholder item, so the list never arrives
            // empty.
            if (selectedList.isEmpty()) {
                medalListLiveData.emitDefault(listOf(EmptyMedalItem()))
            } else {
                medalListLiveData.emitDefault(selectedList)
            }
        }
    }

    override fun queryMedals(
        wealthLevel: Int,
        vipLevel: Int,
        medalIds: MutableList<Long>
    ): LiveData<List<MedalInfo>> {
        val liveData = ResultLiveData<List<MedalInfo>>()
        scope.launch {
            // Delegates to MedalModule and emits its list once it is ready.
            val medalInfos =
                MedalModule.getUserProfileMedalItem(wealthLevel, vipLevel, medalIds)
            liveData.emitDefault(medalInfos)
        }
        return liveData
    }

    override fun getMedalsForUser(userInfo: UserInfo): LiveData<List<MedalInfo>> {
        val liveData = ResultLiveData<List<MedalInfo>>()
        scope.launch {
            val medalInfos = MedalModule.getMedalItemsOfUser(userInfo)
            liveData.emitDefault(medalInfos)
        }
        return liveData
    }

    fun getUserProfileMedalList(uid: Long): LiveData<List<MedalInfo>> {
        val liveData = ResultLiveData<List<MedalInfo>>()
        scope.launch {
            // The profile is fetched with the MEDAL_LIST scene before the medals are built from
            // it.
            val userRet = ProfileModule.getUserInfoByUid(uid, scene = GetProfileScene.MEDAL_LIST)
            // If the profile request fails, null is passed on and getMedalItemsOfUser decides the
            // result.
            val userInfo = if (userRet is Resource.Success) userRet.data else null
            val medalInfos = MedalModule.getMedalItemsOfUser(userInfo)
            liveData.emitDefault(medalInfos)
        }
        return liveData
    }

    @JvmName("getEquippedMedalItems") // the property equippedMedals has the plain getter
    fun getEquippedMedals(): List<MedalItem> = equippedMedals

    /**
     * Reaches only holders that have an entry in the map, that is, ones that called
     * getItemSelectedLiveData and were not removed.
     */
    fun setAllItemSelected(isSelected: Boolean) {
        itemSelectedLiveDataMap.values.forEach {
            it.emitDefault(isSelected)
        }
    }

    fun removeItemSelectedLiveData(viewHolder: BindingViewHolder<*>) {
        itemSelectedLiveDataMap.remove(viewHolder)
    }

    fun removeItemShownLiveData(viewHolder: BindingViewHolder<*>) {
        itemShownLiveDataMap.remove(viewHolder)
    }

    /**
     * Bounds are checked on the calling thread before the coroutine starts, so an index that is
     * out of range is ignored without emitting anything.
     */
    fun adjustEquippedMedalPosition(fromPosition: Int, toPosition: Int) {
        if (fromPosition < 0 || toPosition < 0) {
            return
        }
        val count = equippedMedals.size
        if (fromPosition >= count || toPosition >= count) {
            return
        }
        scope.launch {
            // Moves one element: with [A, B, C], from 0 to 2, removeAt(0) leaves [B, C] and add(2,
            // A) gives [B, C, A]. The server is not updated here; updateEquippedMedalToNet must be
            // called separately.
            equippedMedals.add(toPosition, equippedMedals.removeAt(fromPosition))
            positionChangeLiveData.emitDefault(Pair(fromPosition, toPosition))
        }
    }

    /**
     * Reads allMedals directly and returns an empty list before loadMedalInfo has succeeded.
     */
    fun getMedalsByType(type: Long): List<MedalData> =
        allMedals.filter { it.medal.type == type }.map { it.medal }

    /**
     * The status is set on the passed object and on the matching entry in allMedals, which may be
     * a different object. The visible list is then re-filtered with the last selected type, and
     * the new equipped order is sent to the server.
     */
    fun equipMedal(medal: MedalData) {
        scope.launch {
            if (medal.isEquipped) {
                return@launch
            }
            // 12 is the equip cap; adding the 13th medal is refused with an equipLimitLiveData
            // signal.
            if (equippedMedals.size >= 12) {
                equipLimitLiveData.emitDefault(0)
                return@launch
            }
            medal.status = 2
            equippedMedals.add(EquippedMedal(medal))
            equippedMedalsLiveData.emitDefault(equippedMedals)
            allMedals.find { it.medal.medalId == medal.medalId }?.medal?.status = 2
            selectMedalListByType(selectedType)
            updateEquippedMedalToNet()
        }
    }

    /**
     * Removes the first equipped entry with the same medalId, sets the matching allMedals entry to
     * status 1, re-filters the list and sends the new order to the server.
     */
    fun unEquipMedal(medal: MedalData) {
        scope.launch {
            if (!medal.isEquipped) {
                return@launch
            }
            if (equippedMedals.isEmpty()) {
                return@launch
            }
            equippedMedals.find { it.medal.medalId == medal.medalId }?.let {
                equippedMedals.remove(it)
            }
            equippedMedalsLiveData.emitDefault(equippedMedals)
            allMedals.find { it.medal.medalId == medal.medalId }?.medal?.status = 1
            selectMedalListByType(selectedType)
            updateEquippedMedalToNet()
        }
    }

    /**
     * Sends the ids in their current list order, so the order the server stores follows any
     * earlier adjustEquippedMedalPosition moves.
     */
    fun updateEquippedMedalToNet() {
        scope.launch {
            val ids = equippedMedals.map {
                it.medal.medalId
            }
            // 不管成功还是失败都不重要
            medalHttpService.updateUserMedal(UpdateMyEquippedPosition(ids))
        }
    }

    fun setAllItemShown() {
        itemShownLiveDataMap.values.forEach {
            it.emitDefault(true)
        }
    }

    /**
     * The result maps medal ids to their data, as returned by the medal manager.
     */
    fun getMedalDataBy(medalIds: List<Long>): LiveData<Map<Long, MedalData>> {
        val liveData = ResultLiveData<Map<Long, MedalData>>()
        scope.launch {
            val medalDataList = medalManager.getMedalDataByIds(medalIds)
            liveData.emitDefault(medalDataList)
        }
        return liveData
    }

    /**
     * 上传分享的图片图片
     */
    private suspend fun uploadImg(filePath: String): Resource<String> {
        // The image is uploaded under the share-image scene, marked non-public and to be
        // compressed during upload.
        val request = UploadFile.UploadFileRequest(source = filePath, naming = UploadFile.FileType.IMAGE, needCompress = true, scene = CommonScenes.getShareImageScene(), isPublic = false)
        val ret = getOssService().upload(request)
        if (ret is Resource.Failure) {
            logFailure("MedalViewModel", "uploadShareImg, upload failed, filePath:${filePath}", ret)
        }
        return ret
    }

    /**
     * Returns null if the save directory is missing, the capture fails or compression fails, and
     * otherwise the path of the compressed image. The capture waits 300 ms before taking the shot,
     * and compression limits the image to 600×1068, 500 KB and quality 50.
     */
    private suspend fun shotViewAndSave(view: View): String? {
        val localPath = FilePath.shareImagePath
        if (localPath.isNullOrEmpty()) {
            logError("MedalViewModel", "shotViewAndSave fail, for shareImagePath is null.")
            return null
        }
        val newPath = ViewShotUtil.from(view)
            .setSavePath(localPath)
            .setFileName("medal_share")
            .setDelay(300)
            .build()
        val viewPath = newPath.shot()
        if (viewPath.isNullOrEmpty()) {
            logError("MedalViewModel", "shotViewAndSave fail, for ViewShot fail.")
            return null
        }
        val compressResult = compressImage(
            path = viewPath,
            maxWidth = 600,
            maxHeight = 1068,
            maxSizeKb = 500,
            quality = 50
        )
        if (compressResult is Resource.Failure) {
            logFailure(
                "MedalViewModel",
                "shotViewAndSave fail, for compress failed, filePath:${viewPath}",
                compressResult
            )
            return null
        }
        // A result that is neither Failure nor Success also yields null, so callers treat it as a
        // failed capture.
        return if (compressResult is Resource.Success) compressResult.data.path else null
    }

    /**
     * Unregisters from the medal manager so unlock events stop reaching this cleared instance.
     */
    override fun onCleared() {
        super.onCleared()
        medalManager.removeListener(this)
    }
}
