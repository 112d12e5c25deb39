/*
 * Connects the emotion manager to the screens that use it. It serves UI requests as an
 * EmotionService and receives the manager's callbacks as an EmotionView, registered as a listener
 * in init and removed in onCleared. Each callback is pushed into its own observable stream, which
 * is exposed through a matching observe method. Sending an emotion, loading an emotion's info and
 * loading frame URLs each run in the view model's scope and return a new ResultLiveData that
 * receives the outcome later. Selection state is kept in two places: selectedEmotion and the
 * isSelected flags of the loaded packages' EmotionInfo objects, which selectEmotion keeps in step.
 */
package com.lanlatix.alrivio.emotion.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.emotion.manager.emotionManager
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionPackage
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import app.emotion2.GetEmotionsRes as EmotionListResponse
import app.emotion2.EmotionUnlockNotify
import app.emotion2.EmotionUnlockProgress
import app.emotion2.EmotionType2
import app.emotion2.SendEmotionNotify
import app.emotion2.ServerSendEmotionNotify
import emotion.send.EmotionService
import emotion.EmotionView
import kotlinx.coroutines.launch
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

class EmotionViewModel : BaseViewModel(), EmotionService, EmotionView {

    /**
     * Receives a send result only when the LiveData returned by sendEmotion had no observer at the
     * moment the result arrived; exposed through observeSendResult.
     */
    private val sendStatus: ObservableLiveData<Resource<Boolean>> = ObservableDataImpl()
    private val emotionPackages: LiveData<List<EmotionPackage>> = MutableLiveData()
    private val emotionNotify: ObservableLiveData<SendEmotionNotify> = ObservableDataImpl()
    private val currentEmotion: LiveData<EmotionInfo> = MutableLiveData()
    private val roomEmotionNotify: ObservableLiveData<SendEmotionNotify> = ObservableDataImpl()
    private val sendEmotionData: ObservableLiveData<Pair<EmotionInfo, SendEmotionScene>> = ObservableDataImpl()
    /**
     * Holds the package and emotion pair last chosen through selectEmotion; selectEmotion compares
     * against it and clears the selection flag of its emotion.
     */
    private val selectedEmotion: ObservableLiveData<Pair<EmotionPackage?, EmotionInfo?>> = ObservableDataImpl()
    private val emotionResult: ObservableLiveData<Resource<EmotionListResponse>> = ObservableDataImpl()
    /**
     * onEmotionSelected feeds this field for the Egg type and gameEmotionLiveData for the Rose
     * type.
     */
    private val normalEmotionLiveData: LiveData<EmotionInfo?> = MutableLiveData()
    private val gameEmotionLiveData: LiveData<EmotionInfo?> = MutableLiveData()
    private val gameEmotionNotify: ObservableLiveData<Pair<EmotionType2, ServerSendEmotionNotify>> =
        ObservableDataImpl()
    private val unlockNotify: ObservableLiveData<EmotionUnlockNotify> = ObservableDataImpl()
    private val emotionProgress: ObservableLiveData<List<EmotionUnlockProgress>> = ObservableDataImpl()

    init {
        // The listener stays registered until onCleared removes it, so manager callbacks reach
        // this instance for its whole life.
        emotionManager.addListener(this)
    }

    override fun onPackageDownloaded(emotionNotify: SendEmotionNotify) {
        emitEmotionNotify(emotionNotify)
    }

    override fun onEmotionListLoaded(progressList: List<EmotionUnlockProgress>) {
        observeEmotionTabs().emit(progressList)
    }

    override fun sendEmotionDirect(emotionInfo: EmotionInfo, scene: SendEmotionScene) {
        // No request is made here; the emotion and scene are only published to the observers of
        // observeSentEmotion.
        emit(observeSentEmotion(), emotionInfo to scene, false)
    }

    override fun observeSentEmotion(): ObservableLiveData<Pair<EmotionInfo, SendEmotionScene>> {
        return sendEmotionData
    }

    override fun addEmotionsToFavorites(
        roomId: Long,
        fromUid: Long,
        toUid: List<Long>
    ): LiveData<Resource<Boolean>> {
        // Sends the manager's last emotion in the GAME_PRANK scene. With no last emotion, no
        // request is made and the returned LiveData already holds Success(false).
        val emotionInfo = emotionManager.getLastEmotion()
        return if (emotionInfo == null) {
            val result = ResultLiveData<Resource<Boolean>>()
            result.emit(Resource.Success(false))
            result
        } else {
            sendEmotion(roomId, emotionInfo.id, SendEmotionScene.GAME_PRANK, fromUid, toUid)
        }
    }

    override fun clearEmotionCache() {
        // The held emotions are dropped first, so the config request sends no versions and the
        // server answers every emotion (the lucky-number ones among them).
        emotionManager.clear()
        emotionManager.refreshEmotions()
        // Launched after the synchronous clear and refresh, so the config fetch starts from the
        // cleared state; its result, success or failure, goes to observeEmotionDetail.
        scope.launch {
            val emotionResult = emotionManager.fetchEmotionConfig()
            observeEmotionDetail().emit(emotionResult)
        }
    }

    override fun sendEmotion(
        roomId: Long,
        emotionId: Int,
        scene: SendEmotionScene,
        fromUid: Long?,
        toUid: List<Long>?
    ): LiveData<Resource<Boolean>> {
        // A new ResultLiveData is created for each call and returned at once, and its value
        // arrives when the coroutine finishes, so callers must observe it rather than read it
        // straight away.
        val result = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            val res = emotionManager.sendEmotion(roomId, emotionId, scene.scene, fromUid, toUid)
            Logger.i("tag_emotion", "sendEmotion, roomId:$roomId, emotionId:$emotionId", res)
            result.emit(res)
            // Only a send whose caller does not observe its own result goes to observeSendResult, so
            // each result is handled once (the emotion panel's page handles its own).
            if (!result.hasObservers()) sendStatus.emit(res)
        }
        return result
    }

    override fun observePackageEmotion(): ObservableLiveData<Pair<EmotionPackage?, EmotionInfo?>> {
        return selectedEmotion
    }

    override fun setEmotionPanelVisible(visible: Boolean) {
        emotionManager.setEmotionsVisible(visible)
    }

    override fun observeEmotionTabs(): ObservableLiveData<List<EmotionUnlockProgress>> {
        return emotionProgress
    }

    override fun observeSelectedEmotion(): LiveData<EmotionInfo?> {
        return normalEmotionLiveData
    }

    override fun setEmotionLoading(loading: Boolean) {
        emotionManager.setRefreshing(loading)
    }

    override fun onPackageDownloadFailed(emotionNotify: SendEmotionNotify) {
        // Failed packages are sent to observeEmotionEvents, which is a different stream from the
        // observeEmotionState stream that onPackageDownloaded feeds.
        emit(observeEmotionEvents(), emotionNotify, false)
    }

    override fun onEmotionRecordsLoaded(notify: EmotionUnlockNotify) {
        emit(observeEmotionHint(), notify, false)
    }

    override fun observeLastEmotion(): LiveData<EmotionInfo?> {
        return gameEmotionLiveData
    }

    override fun observeEmotionPackages(): LiveData<List<EmotionPackage>> {
        return emotionPackages
    }

    override fun onEmotionPackagesLoaded(emotions: List<EmotionPackage>) {
        observeEmotionPackages().emit(emotions)
    }

    override fun onEmotionSelected(type: EmotionType2, info: EmotionInfo) {
        when (type) {
            is EmotionType2.Egg -> emit(observeSelectedEmotion(), info, false)
            is EmotionType2.Rose -> emit(observeLastEmotion(), info, false)
        }
    }

    override fun selectEmotion(pack: EmotionPackage?, emotion: EmotionInfo?) {
        // The new package is the first loaded package whose kind equals the kind of pack or of
        // emotion. The new emotion inside it is matched by id, or, when emotion is null, it is the
        // entry already flagged isSelected.
        val oldPair = observePackageEmotion().value
        val oldPack = oldPair?.first
        val oldEmotion = oldPair?.second

        // If both arguments are null, or no loaded package matches, the result is (null, null):
        // the old emotion is unselected and that empty pair is emitted.
        val newPack = emotionPackages.value?.firstOrNull { item ->
            (pack != null && item.kind == pack.kind) || (emotion != null && item.kind == emotion.kind)
        }
        val newEmotion = newPack?.emotionList?.firstOrNull {
            emotion?.run { it.id == id } ?: it.isSelected
        }

        // For example, with (P1, E3) held, selectEmotion(null, E5) for an E5 in package P2 clears
        // E3's flag, sets E5's and emits (P2, E5). Repeating the same call then changes nothing.
        if (oldPack != newPack || oldEmotion != newEmotion) {
            oldEmotion?.isSelected = false
            newEmotion?.isSelected = true
            observePackageEmotion().emit(newPack to newEmotion)
        }
    }

    override fun observeSendResult(): ObservableLiveData<Resource<Boolean>> {
        return sendStatus
    }

    override fun onEmotionInfoUpdated(gameEmotionNotify: ServerSendEmotionNotify) {
        val emotionId = gameEmotionNotify.emotionId
        // The last emotion is checked before the selected one. A notify whose id matches both is
        // emitted once, tagged Egg, and one that matches neither is dropped.
        val last = emotionManager.getLastEmotion()
        if (last != null && emotionId == last.id) {
            emit(observeEmotionUpdate(), EmotionType2.Egg to gameEmotionNotify, false)
            return
        }
        val selected = emotionManager.getSelectedEmotion()
        if (selected != null && emotionId == selected.id) {
            emit(observeEmotionUpdate(), EmotionType2.Rose to gameEmotionNotify, false)
        }
    }

    override fun removeEmotionsFromFavorites(
        roomId: Long,
        fromUid: Long,
        toUid: List<Long>
    ): LiveData<Resource<Boolean>> {
        // Works like addEmotionsToFavorites, but sends the manager's selected emotion instead of
        // its last one.
        val emotionInfo = emotionManager.getSelectedEmotion()
        return if (emotionInfo == null) {
            val result = ResultLiveData<Resource<Boolean>>()
            result.emit(Resource.Success(false))
            result
        } else {
            sendEmotion(roomId, emotionInfo.id, SendEmotionScene.GAME_PRANK, fromUid, toUid)
        }
    }

    override fun observeEmotionState(): ObservableLiveData<SendEmotionNotify> {
        return roomEmotionNotify
    }

    override fun onCleared() {
        super.onCleared()
        emotionManager.removeListener(this)
    }

    override fun observeEmotionDetail(): ObservableLiveData<Resource<EmotionListResponse>> {
        return emotionResult
    }

    override fun observeEmotionHint(): ObservableLiveData<EmotionUnlockNotify> {
        return unlockNotify
    }

    override fun observeEmotionUpdate(): ObservableLiveData<Pair<EmotionType2, ServerSendEmotionNotify>> {
        return gameEmotionNotify
    }

    override fun loadEmotionIds(
        emotionType: Int,
        emotionId: Int,
        resultIndex: Int
    ): LiveData<Resource<List<String>>> {
        val result = ResultLiveData<Resource<List<String>>>()
        scope.launch {
            // A Failure from either the config fetch or the download is forwarded unchanged as the
            // result.
            val emotionConfig = emotionManager.fetchEmotion(emotionId, false)
            if (emotionConfig is Resource.Success) {
                if (
                    emotionType == EmotionType.SLOT_MACHINE.value ||
                    emotionType == EmotionType.SLOT_MACHINE2.value
                ) {
                    val emotionInfo = emotionConfig.value
                    val dRes = emotionManager.downloadEmotion(emotionInfo, TaskPriority.HIGH)
                    if (dRes is Resource.Success) {
                        val emotionList = ArrayList<String>()
                        // Split resultIndex into its hundreds, tens and units digits
                        val c = resultIndex / 100
                        val b = (resultIndex - c * 100) / 10
                        val a = resultIndex - c * 100 - b * 10

                        // For example, resultIndex 357 gives c = 3, b = 5 and a = 7, so frame
                        // indices 4, 6 and 8 are looked up in hundreds, tens, units order. A value
                        // of 1000 or more leaves c above 9.
                        emotionManager
                            .getEmotionUrl(SendEmotionNotify(0L, 0L, c + 1, emotionInfo))?.let {
                                emotionList.add(it)
                            }
                        emotionManager
                            .getEmotionUrl(SendEmotionNotify(0L, 0L, b + 1, emotionInfo))?.let {
                                emotionList.add(it)
                            }
                        emotionManager
                            .getEmotionUrl(SendEmotionNotify(0L, 0L, a + 1, emotionInfo))?.let {
                                emotionList.add(it)
                            }
                        // If the URL lookup returns null for any digit, the list has fewer than
                        // three entries, and this is reported as a DownloadError rather than as a
                        // partial list.
                        if (emotionList.size == 3) {
                            result.emit(Resource.Success(emotionList))
                        } else {
                            result.emit(Resource.Failure(DownloadError()))
                        }
                    } else if (dRes is Resource.Failure) {
                        result.emit(dRes)
                    }
                } else {
                    val emotionInfo = emotionConfig.value
                    val dRes = emotionManager.downloadEmotion(emotionInfo, TaskPriority.HIGH)
                    if (dRes is Resource.Success) {
                        // Outside the two slot machine types, resultIndex is passed through
                        // unchanged, without the +1 applied to the slot digits.
                        val url = emotionManager
                            .getEmotionUrl(SendEmotionNotify(0L, 0L, resultIndex, emotionInfo))
                        if (url != null) {
                            result.emit(Resource.Success(listOf(url)))
                        } else {
                            result.emit(Resource.Failure(DownloadError()))
                        }
                    } else if (dRes is Resource.Failure) {
                        result.emit(dRes)
                    }
                }
            } else if (emotionConfig is Resource.Failure) {
                result.emit(emotionConfig)
            }
        }
        return result
    }

    override fun loadEmotionInfo(emotionId: Int): LiveData<Resource<EmotionInfo>> {
        val result = ResultLiveData<Resource<EmotionInfo>>()
        scope.launch {
            // The EmotionInfo is emitted only after downloadEmotion reports success; otherwise the
            // Failure from the fetch or the download is emitted instead.
            when (val res = emotionManager.fetchEmotion(emotionId, false)) {
                is Resource.Success -> {
                    val infoRes = res.value
                    val dRes = emotionManager.downloadEmotion(infoRes, TaskPriority.HIGH)
                    if (dRes is Resource.Success) {
                        result.emit(Resource.Success(infoRes))
                    } else if (dRes is Resource.Failure) {
                        result.emit(dRes)
                    }
                }
                is Resource.Failure -> result.emit(res)
            }
        }
        return result
    }

    /**
     * Public entry point used by onPackageDownloaded; it routes the notify to the
     * observeEmotionState stream.
     */
    fun emitEmotionNotify(emotionNotify: SendEmotionNotify) {
        emit(observeEmotionState(), emotionNotify, false)
    }

    override fun observeEmotionEvents(): ObservableLiveData<SendEmotionNotify> {
        return emotionNotify
    }

    override fun refreshEmotions() {
        // The value returned by getEmotionUnlockProgress is not used here.
        scope.launch { emotionManager.getEmotionUnlockProgress(null, null) }
    }

}
