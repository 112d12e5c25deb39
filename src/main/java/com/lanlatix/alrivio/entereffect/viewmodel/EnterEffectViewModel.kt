/*
 * Receives decorate items from enterEffectManager as its listener and forwards each one on the
 * main thread to observers of notifyLiveData. While nothing observes, items are held in
 * pendingNotifies, keyed by uid. That map starts with the entries returned by
 * pollUnhandledEnterNotifyMap, and refresh empties it along with the manager's own map. The
 * download methods run the manager's downloadResource on the view model's scope and deliver each
 * result through a new live object per call. The listener is removed in onCleared.
 */
package com.lanlatix.alrivio.entereffect.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.entereffect.manager.enterEffectManager
import com.lanlatix.alrivio.module.profile.decorate.data.RoomGiftLevelUpSpeedUpDecor
import roomenter.DecorateItem
import kotlinx.coroutines.launch
import app.profile2.ProfileDecorateView
import app.decorate.repo.DecorateRepository
import com.lanlatix.frame.base.Resource

class EnterEffectViewModel : BaseViewModel(), DecorateRepository, ProfileDecorateView {

    private val notifyLiveData: ObservableLiveData<DecorateItem> = ObservableDataImpl()
    private val configLiveData = MutableLiveData<RoomGiftLevelUpSpeedUpDecor>()

    /** 无订阅方时缓存的通知，按 id 索引 */
    private val pendingNotifies = HashMap<Long, DecorateItem>()

    init {
        enterEffectManager.addListener(this)
        pendingNotifies.putAll(enterEffectManager.pollUnhandledEnterNotifyMap())
    }

    /**
     * 处理接收到的 [notify]，若已有订阅方则直接下发，否则缓存，等待订阅方。
     */
    private fun EnterEffectViewModel.dispatchNotify(notify: DecorateItem) {
        if (!observeItems().hasObservers()) {
            // 无订阅方时缓存
            pendingNotifies[notify.uid] = notify
            return
        }
        // 已有订阅则移除备份
        pendingNotifies.remove(notify.uid)
        observeItems().emit(notify, false)
    }

    override fun onFrameSelected(notify: DecorateItem) {
        // The observer check and the HashMap updates in dispatchNotify go through runOnMainThread,
        // whatever thread the manager calls back on.
        runOnMainThread {
            dispatchNotify(notify)
        }
    }

    override fun observeItems(): ObservableLiveData<DecorateItem> {
        return notifyLiveData
    }

    override fun getItems(): List<DecorateItem> {
        // Returns a new list, so callers cannot alter pendingNotifies. Its order follows HashMap
        // iteration, not arrival.
        return pendingNotifies.values.toMutableList()
    }

    override fun refresh() {
        enterEffectManager.clearUnhandledEnterNotifyMap()
        pendingNotifies.clear()
    }

    override fun onDecorateSelected(config: RoomGiftLevelUpSpeedUpDecor) {
        observeDecorates().emit(config, false)
    }

    override fun observeDecorates(): LiveData<RoomGiftLevelUpSpeedUpDecor> {
        return configLiveData
    }

    override fun downloadFile(
        url: String,
        priority: TaskPriority,
        resType: DownloadResType
    ): LiveData<WeFile?> {
        // Each call gets its own live object, which emits once when the download ends; a Failure
        // is emitted as null.
        val live = ResultLiveData<WeFile?>()
        scope.launch {
            val resource = enterEffectManager.downloadResource(url, priority, resType)
            val result = when(resource) {
                is Resource.Success -> resource.data
                is Resource.Failure -> null
            }
            live.emit(result)
        }
        return live
    }

    override fun downloadEffect(
        oldCarUrl: String,
        savedUrl: String?,
        effectAnimType: Int,
        forceRefresh: Boolean,
        priority: TaskPriority,
        resType: DownloadResType
    ): LiveData<EffectSaveResource> {
        val live = ResultLiveData<EffectSaveResource>()
        val url: String
        val finalType: Int
        // With forceRefresh false and savedUrl "", the URL is oldCarUrl and its type comes from
        // EffectAnimType.fromUrl. Only a non-empty savedUrl without forceRefresh keeps the
        // caller's effectAnimType.
        if (forceRefresh || savedUrl.isNullOrEmpty()) {
            finalType = EffectAnimType.fromUrl(oldCarUrl).type
            url = oldCarUrl
        } else {
            finalType = effectAnimType
            url = savedUrl
        }
        scope.launch {
            // 未知动画类型时不下载
            if (EffectAnimType.fromValue(finalType) == null) {
                // The result still carries finalType with a null file, so the caller learns which
                // type was rejected.
                live.emit(EffectSaveResource(null, finalType))
                return@launch
            }
            val resource = enterEffectManager.downloadResource(url, priority, resType)
            val result = when(resource) {
                is Resource.Success -> EffectSaveResource(resource.data, finalType)
                is Resource.Failure -> EffectSaveResource(null, finalType)
            }
            live.emit(result)
        }
        return live
    }

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the manager from calling onFrameSelected on a cleared view model.
        enterEffectManager.removeListener(this)
    }
}
