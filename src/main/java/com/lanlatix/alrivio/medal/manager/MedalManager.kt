package com.lanlatix.alrivio.medal.manager

import app.medal.data.HistoryMedalId
import app.medal.data.MedalAchieveNotify
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.launch
import medal2.MedalApi

/**
 * Keeps the medal catalogue (every medal with the user's status, from config/getUserMedals) and the queue of
 * achieved medals not yet shown: the unread achieve records of the common message list at [prepare], then each
 * achieve notify. Listeners get the head of the queue through onMedalUnlocked; the achieve dialog reports its close
 * through [showNextMedalAchieveRecord], which shows the next one.
 */
class MedalManager : BaseFrame<IMedalManager.MedalEventListener>(), IMedalManager {

    private val medalHttpService: MedalApi by lazy { App.instance.networkService.create(MedalApi::class.java) }

    private val medals = ConcurrentHashMap<Long, MedalData>()

    // Achieved medal ids waiting to be shown, oldest first; touched on the serial handler only.
    private val achieveQueue = ArrayDeque<Long>()
    private var showingMedalId: Long? = null

    private val achieveNotifyListener = object : UriSubscriber<MedalAchieveNotify>() {
        // CHOSEN: the socket uri of a medal achieve notify.
        override val uri: String = "URI_MEDAL_ACHIEVE_NOTIFY"

        override fun filter(data: MedalAchieveNotify?): Boolean = data != null && data.uid == ProfileModule.selfUserId

        override fun onReceive(data: MedalAchieveNotify) {
            post {
                if (!achieveQueue.contains(data.medalId)) achieveQueue.addLast(data.medalId)
                showNextMedalAchieveRecord(false)
            }
        }
    }

    override fun prepare() {
        App.instance.networkService.subscribeNotify(achieveNotifyListener)
        launch {
            loadMedals()
            val history = medalHttpService.getCommonMessageList()
            if (history is Resource.Success) {
                history.value.data?.records?.sortedBy { it.createTime }?.forEach { record ->
                    val medalId = runCatching { getGson().fromJson(record.content, HistoryMedalId::class.java)?.medalId }.getOrNull()
                    if (medalId != null && !achieveQueue.contains(medalId)) achieveQueue.addLast(medalId)
                }
            }
            showNextMedalAchieveRecord(false)
        }
    }

    private suspend fun loadMedals(): Boolean {
        val result = medalHttpService.getAllUserMedals()
        if (result !is Resource.Success) return false
        result.value.data?.forEach { medals[it.medalId] = it }
        return true
    }

    override suspend fun getMedalData(medalId: Long): MedalData? {
        medals[medalId]?.let { return it }
        loadMedals()
        return medals[medalId]
    }

    override suspend fun getMedalDataByIds(ids: List<Long>): Map<Long, MedalData> {
        if (ids.any { !medals.containsKey(it) }) loadMedals()
        return ids.mapNotNull { id -> medals[id]?.let { id to it } }.toMap()
    }

    /**
     * [medalId] is the medal whose achieve record has just been shown (it leaves the queue). With [isAuto] the next
     * record is shown at once; otherwise only when no record is on screen.
     */
    override fun showNextMedalAchieveRecord(isAuto: Boolean, medalId: Long?) {
        post {
            if (medalId != null) {
                achieveQueue.remove(medalId)
                if (showingMedalId == medalId) showingMedalId = null
            }
            if (!isAuto && showingMedalId != null) return@post
            val next = achieveQueue.firstOrNull()
            showingMedalId = next
            next ?: return@post
            launch {
                val data = getMedalData(next)
                if (data == null) {
                    showNextMedalAchieveRecord(true, next)
                } else {
                    dispatch { it.onMedalUnlocked(data) }
                }
            }
        }
    }

    override fun clear() {
        App.instance.networkService.unSubscribeNotify(achieveNotifyListener)
        post {
            achieveQueue.clear()
            showingMedalId = null
        }
        medals.clear()
    }
}
