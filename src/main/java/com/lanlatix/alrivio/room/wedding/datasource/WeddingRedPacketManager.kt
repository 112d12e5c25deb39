/*
 * Holds the wedding red packet logic behind one app-wide instance: it fetches room info, downloads
 * effect files and turns pushed notifies into listener callbacks. Push subscriptions are split
 * between the constructor, which keeps level 3 and reward notifies for the manager's whole life,
 * and room enter and leave, which add and drop add-coins, level 1 and level 2 notifies. Upgrade
 * notifies that pass a region check and a screen check go into a bounded queue. Headlines are then
 * shown one at a time, with each removal pulling the next. Entering a room or calling release
 * empties that queue.
 */
package com.lanlatix.alrivio.room.wedding.datasource

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.collections.BoundedLinkedList
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketRewardNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketAddCoinsNotify
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketInfo
import com.lanlatix.alrivio.module.room.data.WeddingRedPacketUpgradeNotify
import com.lanlatix.alrivio.room.wedding.floatview.HeadlineFloatData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import floatview.FloatViewFactory
import kotlinx.coroutines.launch
import app.log.Logger
import app.download.types.DefaultResType
import roomevent.RoomEventListener
import room.wedding.WeddingRedPacketListener

/**
 * Created on first access and exposed only through the WeddingRedPacketManager2 interface;
 * creating it subscribes to pushes and registers for room events.
 */
val weddingRedPacketManager: WeddingRedPacketManager2 by lazy {
    WeddingRedPacketManager()
}

class WeddingRedPacketManager : BaseFrame<WeddingRedPacketListener>(), WeddingRedPacketManager2,
    RoomEventListener {
    private val redPacketHttpService by lazy {
        App.instance.networkService.createService(WeddingApi::class.java)
    }
    private val floatViewFactory by fastLazy { FloatViewFactory() }
    /**
     * Pending headline notifies, bounded to 10 entries by BoundedLinkedList.
     */
    private val upgradeQueue = BoundedLinkedList<WeddingRedPacketUpgradeNotify>(10)
    /**
     * True while a headline float view is on screen. It gates showNextHeadline so only one
     * headline plays at a time, and it is reset when the view removes itself, when no view is
     * created, or when the queue is cleared.
     */
    private var headlinePlaying = false

    /**
     * Requests with both show flags set to 0. A successful HTTP result whose inner data is null
     * becomes a Failure with CommonDataNullError, so callers only ever see Success with non-null
     * info.
     */
    override suspend fun fetchWeddingRedPacketInfo(id: Long): Resource<WeddingRedPacketInfo> {
        return when (val result = redPacketHttpService.getCpWeddingInfo(id, 0, 0)) {
            is Resource.Success -> {
                val info = result.data.data
                if (info != null) Resource.Success(info) else Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> result
        }
    }

    override suspend fun fetchRedPacketEffect(url: String): Resource<String> {
        val result = getDownloadManager().downloadResource(
            url,
            TaskPriority.HIGH,
            DefaultResType()
        )
        // A failed download and a successful one whose use() yields null both end as a Failure
        // with CommonDataNullError.
        val path = if (result is Resource.Success) result.data.use() else null
        return if (path == null) {
            Resource.Failure(CommonDataNullError())
        } else {
            Resource.Success(path)
        }
    }

    override fun release() {
        clearAndStopHeadlineQueue()
    }

    private val addCoinsListener = object : UriSubscriber<WeddingRedPacketAddCoinsNotify>() {
        override val uri: String = "CP_WEDDING_ADD_COINS_NOTIFY"

        override fun filter(notify: WeddingRedPacketAddCoinsNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: WeddingRedPacketAddCoinsNotify) {
            onAddCoinsNotify(data)
        }
    }

    private val upgradeLv1Listener = object : UriSubscriber<WeddingRedPacketUpgradeNotify>() {
        override val uri: String = "CP_WEDDING_LV1_NOTIFY"

        override fun filter(notify: WeddingRedPacketUpgradeNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: WeddingRedPacketUpgradeNotify) {
            handleWeddingRedPacketUpgradeNotify(data)
        }
    }

    private val upgradeLv2Listener = object : UriSubscriber<WeddingRedPacketUpgradeNotify>() {
        override val uri: String = "CP_WEDDING_LV2_NOTIFY"

        override fun filter(notify: WeddingRedPacketUpgradeNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: WeddingRedPacketUpgradeNotify) {
            handleWeddingRedPacketUpgradeNotify(data)
        }
    }

    private val upgradeLv3Listener = object : UriSubscriber<WeddingRedPacketUpgradeNotify>() {
        override val uri: String = "CP_WEDDING_LV3_NOTIFY"

        override fun filter(notify: WeddingRedPacketUpgradeNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: WeddingRedPacketUpgradeNotify) {
            handleWeddingRedPacketUpgradeNotify(data)
        }
    }

    private val rewardListener = object : UriSubscriber<WeddingRedPacketRewardNotify>() {
        override val uri: String = "CP_WEDDING_REWARD_NOTIFY"

        override fun filter(notify: WeddingRedPacketRewardNotify?): Boolean {
            return notify != null
        }

        override fun onReceive(data: WeddingRedPacketRewardNotify) {
            onRewardNotify(data)
        }
    }

    init {
        with(App.instance.networkService) {
            // Level 3 and reward notifies stay subscribed for the manager's whole life, even
            // outside a room. Level 1, level 2 and add-coins notifies are subscribed only between
            // onRoomIn and onRoomLeave.
            subscribe(upgradeLv3Listener)
            subscribe(rewardListener)
        }
        // Registering here is what makes onRoomIn and onRoomLeave fire, and with them the per-room
        // subscriptions.
        RoomModule.addRoomListener(this)
    }

    override fun onRoomIn(roomId: Long) {
        super.onRoomIn(roomId)
        with(App.instance.networkService) {
            subscribe(addCoinsListener)
            subscribe(upgradeLv1Listener)
            subscribe(upgradeLv2Listener)
        }
        // Drops headlines queued before this room was entered and lets the next notify start a
        // headline at once.
        clearAndStopHeadlineQueue()
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        with(App.instance.networkService) {
            unsubscribe(addCoinsListener)
            unsubscribe(upgradeLv1Listener)
            unsubscribe(upgradeLv2Listener)
        }
    }

    private fun onAddCoinsNotify(notify: WeddingRedPacketAddCoinsNotify) {
        notifyWeddingRedPacketAddCoins(notify)
    }

    private fun onRewardNotify(notify: WeddingRedPacketRewardNotify) {
        notifyWeddingRedPacketReward(notify)
    }

    private fun handleWeddingRedPacketUpgradeNotify(notify: WeddingRedPacketUpgradeNotify) {
        // 如果type1 regin为空或者自己的为空，不过滤
        // 过滤非自己区域的区域
        val region = ProfileModule.getSelfUserInfo()?.region
        // Returns early only when both regions are known and differ; for example, a notify with
        // region A goes on when the user's own region is null.
        if (notify.region != null && region != null && notify.region != region) return
        launch {
            // Stamped with the local receive time, overwriting any value the notify carried.
            notify.timestamp = System.currentTimeMillis()
            // Only notifies that pass the screen check are queued for a headline. Listeners are
            // told about every notify that got past the region check, whether it was queued or
            // not.
            if (WeddingRedPacketManager2.shouldShowNotify(notify)) {
                upgradeQueue.add(notify)
                showNextHeadline()
            }
            notifyWeddingRedPacketUpgrade(notify)
        }
    }

    private fun notifyWeddingRedPacketAddCoins(notify: WeddingRedPacketAddCoinsNotify) {
        dispatch { it.onRedPacketGrabbed(notify.roomId, notify) }
    }

    private fun notifyWeddingRedPacketReward(notify: WeddingRedPacketRewardNotify) {
        dispatch { it.onRedPacketRewardNotify(notify) }
    }

    private fun notifyWeddingRedPacketUpgrade(notify: WeddingRedPacketUpgradeNotify) {
        dispatch { it.onRedPacketSent(notify) }
    }

    private fun showNextHeadline() {
        if (headlinePlaying) return
        // An empty queue ends the chain; headlinePlaying stays false, so the next queued notify
        // starts showing straight away.
        val headline = upgradeQueue.poll() ?: return
        headlinePlaying = true
        showWeddingRedPacketHeadline(headline)
    }

    private fun showWeddingRedPacketHeadline(notify: WeddingRedPacketUpgradeNotify) {
        launch(Dispatcher.main) {
            val headlineFloatView = floatViewFactory.createFloatView(
                HeadlineFloatData(2, notify)
            )?.also { floatView ->
                floatView.setOnSelfRemovedCallback {
                    Logger.log("tag_wedding_red_packet", "RocketHeadlineFloatView, onSelfRemovedCallback")
                    headlinePlaying = false
                    showNextHeadline()
                }
            }
            headlineFloatView?.let {
                Logger.log("tag_wedding_red_packet", "add RocketHeadlineFloatView")
                WindowManagerProxy.windowManager.addView(it)
            }
            // If the factory returns no view, no removal callback will ever fire, so the flag is
            // reset here and the queue moves on instead of stalling.
            if (headlineFloatView == null) {
                headlinePlaying = false
                showNextHeadline()
            }
        }
    }

    /**
     * Clearing and the flag reset run in a launched coroutine and do not remove a headline already
     * on screen; that view's later removal callback just finds an empty queue.
     */
    private fun clearAndStopHeadlineQueue() {
        launch {
            upgradeQueue.clear()
            headlinePlaying = false
        }
    }
}
