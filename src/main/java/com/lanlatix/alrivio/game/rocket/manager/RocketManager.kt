/*
 * Keeps one room's rocket state (current level, coin total, per-level thresholds) in step with
 * server pushes and HTTP queries, and forwards changes to the panel callbacks through dispatch.
 * Socket notifies enter through the inner UriSubscriber listeners, whose filters keep only pushes
 * whose roomId matches the current room owner uid; handlers then download the matching launch
 * video and attach it before notifying the UI. Level-reached pushes also feed a queue that shows
 * headline float views one at a time, guarded by an atomic flag. getRocketInfo must run before
 * getProgress or getRocketLevelIds return useful values, since it fills levelInfos.
 */
package com.lanlatix.alrivio.game.rocket.manager

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineData
import com.lanlatix.alrivio.game.rocket.floatview.RocketHeadlineFloatView
import com.lanlatix.alrivio.module.game.rocket.RocketLevel
import com.lanlatix.alrivio.module.game.rocket.RocketRankUserInfo
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.frame.base.LazyFactory
import com.lanlatix.frame.base.Resource
import app.download.types.RocketResType
import floatview.FloatViewFactory
import java.util.HashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.log.Logger
import rocket.RocketLevelUpgradeData
import rocket.RocketReachLevelNotify
import rocket.RocketRewardIssueNotify
import rocket.RocketUserRewardInfo
import rocket2.RocketApi
import app.rocket3.RocketPanelCallback
import app.rocket2.RocketAddCoinsNotify
import app.rocket2.RocketInfo
import app.rocket2.RocketLevelInfo
import app.rocket2.RocketRewardRecordRes
import app.rocket2.RocketUpgradeNotify
import roomevent.RoomEventListener

class RocketManager : BaseFrame<RocketPanelCallback>(), RocketService, RoomEventListener {
  /**
   * Keyed by level number, so getProgress can look up a level's threshold and the one below it; it
   * is replaced by a new map, never changed in place.
   */
  private var levelInfos: Map<Int, RocketLevelInfo> = HashMap()
  private val rocketHttpService: RocketApi by lazy {
    App.instance.networkService.getService(RocketApi::class.java)
  }

  /**
   * Changed by getRocketInfo and upgrade pushes; coin pushes compute progress against this level.
   */
  private var currentLevel: RocketLevel = RocketLevel.LEVE1
  private var coins: Long = 0

  /**
   * The coin, upgrade, level-2 and reward listeners are registered only between onRoomIn and
   * onRoomLeave, while the level-3 and level-4 listeners are added once in init.
   */
  private val rocketAddCoinsListener = RocketAddCoinsListener()
  private val rocketUpgradeListener = RocketUpgradeListener()
  private val rocketLv2Listener = RocketLv2Listener()
  private val rocketLv3Listener = RocketLv3Listener()
  private val rocketLv4Listener = RocketLv4Listener()
  private val rocketRewardListener = RocketRewardListener()

  init {
    App.instance.networkService.addListener(rocketLv3Listener)
    App.instance.networkService.addListener(rocketLv4Listener)
    RoomModule.addRoomListener(this)
  }

  private fun currentRoomOwnerUid() = RoomModule.getOwnerUid()

  private fun getLaunchPath(level: RocketLevel): String {
    return when (level) {
      RocketLevel.LEVE1 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level1_rocket_launch_v2.mp4")
      RocketLevel.LEVE2 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level2_rocket_launch_v2.mp4")
      RocketLevel.LEVE3 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level3_rocket_launch_v2.mp4")
      RocketLevel.LEVE4 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level4_rocket_launch_v2.mp4")
    }
  }

  private fun getDefaultLaunchPodPath(): String {
    return App.instance.aliyunOssService.getUrl("/activity/rocket/rocket_launch_pod.mp4")
  }

  private fun getLaunchPodPath(level: RocketLevel): String {
    return when (level) {
      RocketLevel.LEVE1 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level1_rocket_launch_pod.mp4")
      RocketLevel.LEVE2 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level2_rocket_launch_pod.mp4")
      RocketLevel.LEVE3 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level3_rocket_launch_pod.mp4")
      RocketLevel.LEVE4 -> App.instance.aliyunOssService.getUrl("/activity/rocket/level4_rocket_launch_pod.mp4")
    }
  }

  private inner class RocketAddCoinsListener :
    UriSubscriber<RocketAddCoinsNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_ADD_COINS_NOTIFY"

    override fun filter(data: RocketAddCoinsNotify?): Boolean {
      // The push's roomId is compared with the owner uid, so pushes for other rooms are dropped
      // before onReceive.
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketAddCoinsNotify) {
      this@RocketManager.handleAddRoomCoinsNotify(data)
    }
  }

  private fun handleAddRoomCoinsNotify(notify: RocketAddCoinsNotify) {
    launch {
      // The push carries a total that replaces coins rather than being added to it, so the
      // progress recomputed next reflects the server's value.
      coins = notify.coins
      notifyProgressChanged(currentLevel, getProgress(currentLevel))
    }
  }

  private inner class RocketRewardListener : UriSubscriber<RocketRewardIssueNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_REWARD_NOTIFY"

    override fun filter(data: RocketRewardIssueNotify?): Boolean {
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketRewardIssueNotify) {
      this@RocketManager.handleRocketRewardNotify(data)
    }
  }

  private fun handleRocketRewardNotify(notify: RocketRewardIssueNotify) {
    // 下载
    launch {
      // If the download fails, effectFile keeps whatever the push already held and the reward is
      // still shown.
      getEffectPath(notify.level)?.let {
        notify.effectFile = it
      }
      notifyRocketReward(notify)
    }
  }

  private inner class RocketUpgradeListener : UriSubscriber<RocketUpgradeNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_UPGRADE_NOTIFY"

    override fun filter(data: RocketUpgradeNotify?): Boolean {
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketUpgradeNotify) {
      this@RocketManager.handleRocketUpgradeNotify(data)
    }
  }

  private inner class RocketLv2Listener : UriSubscriber<RocketReachLevelNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_LV2_NOTIFY"

    override fun filter(data: RocketReachLevelNotify?): Boolean {
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketReachLevelNotify) {
      rocketReachLevelNotify(data)
    }
  }

  private inner class RocketLv3Listener : UriSubscriber<RocketReachLevelNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_LV3_NOTIFY"

    override fun filter(data: RocketReachLevelNotify?): Boolean {
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketReachLevelNotify) {
      rocketReachLevelNotify(data)
    }
  }

  private inner class RocketLv4Listener : UriSubscriber<RocketReachLevelNotify>() {
    override val uri: String = "URI_ROOM_ROCKET_LV4_NOTIFY"

    override fun filter(data: RocketReachLevelNotify?): Boolean {
      return data != null && currentRoomOwnerUid() == data.roomId
    }

    override fun onReceive(data: RocketReachLevelNotify) {
      rocketReachLevelNotify(data)
    }
  }

  private fun handleRocketUpgradeNotify(notify: RocketUpgradeNotify) {
    /* 通知面板UI up */
    launch {
      // The pushed level is the one just completed: for level 2, prev is LEVE2 and currentLevel
      // becomes LEVE3; for level 4, next is 5, so currentLevel stays LEVE4.
      val prev = RocketLevel.fromLevel(notify.level)
      val next = notify.level + 1
      currentLevel = if (next > 4) RocketLevel.LEVE4 else RocketLevel.fromLevel(next)
      // 下载
      val result = getDownloadManager().downloadResource(getLaunchPath(prev), priority = TaskPriority.HIGH, resType = RocketResType())
      val d = if (result is Resource.Success) result.data else null
      // The third argument is true when the local user's id is among the push's uids.
      val data = RocketLevelUpgradeData(prev, currentLevel, notify.uids.contains(ProfileModule.getSelfUserId()), d)
      notifyRocketUpgrade(data)
      // Only finishing the top level refreshes the gift user list, and only if the room owner
      // still matches after the download suspended.
      if (prev.level == RocketLevel.LEVE4.level) {
        val roomId = currentRoomOwnerUid() ?: return@launch
        if (roomId == notify.roomId) {
          updateGiftUserList(notify.roomId, notify.activityGiftInfos.map {
            it
          })
        }
      }
    }
  }

  private fun notifyProgressChanged(level: RocketLevel, progress: Int) {
    dispatch {
      it.showRocketLevel(level, progress)
    }
  }

  private fun notifyResetLevel(level: RocketLevel) {
    dispatch {
      it.showRocketLevelDetail(level)
    }
  }

  private fun notifyRocketReward(data: RocketRewardIssueNotify) {
    dispatch {
      it.showRocketReward(data)
    }
  }

  private fun notifyRocketUpgrade(data: RocketLevelUpgradeData) {
    dispatch {
      it.showRocketRank(data)
    }
  }

  /**
   * Room id failure is returned unchanged; a successful response with no body becomes a
   * CommonDataNullError failure.
   */
  override suspend fun getRocketRewardInfoByLevel(level: RocketLevel): Resource<RocketUserRewardInfo> {
    val roomIdResult = RoomModule.getRoomIdResult()
    if (roomIdResult is Resource.Failure) {
      return roomIdResult
    }
    // The cast relies on a non-Failure result being Success.
    val roomId = (roomIdResult as Resource.Success<Long>).data
    return when (val result = rocketHttpService.getRocketRewardInfoByLevel(roomId, level.level)) {
      is Resource.Success -> {
        val reward = result.data.data
        if (reward == null) Resource.Failure(CommonDataNullError()) else Resource.Success(reward)
      }
      is Resource.Failure -> result
    }
  }

  private fun updateGiftUserList(roomId: Long, list: List<RoomLimitTimeGiftData>) {
    GiftModule.updateUserList(roomId, list)
  }

  private fun rocketReachLevelNotify(notify: RocketReachLevelNotify) {
    // 推送区域与当前用户区域不一致时不处理
    val selfRegion = ProfileModule.getSelfUserInfo()?.region
    // The push is skipped only when both regions are known and differ; a missing region on either
    // side lets it through.
    if (notify.region != null && selfRegion != null && notify.region != selfRegion) return

    launch {
      getEffectPath(notify.level)?.let {
        notify.effectFile = it
      }
      // The panel receives the event at once, before the push waits in the headline queue, so a
      // long queue does not delay the panel.
      dispatch {
        it.handleRocketEvent(notify)
      }
      pendingNotifies.add(notify)
      processRocketQueue()
    }
  }

  private fun processRocketQueue() {
    // Only the caller that flips the flag from false to true may show a headline; others return
    // and leave their push in the queue for later.
    if (!headlineShowing.compareAndSet(false, true)) {
      return
    }
    // On an empty queue the flag is cleared so the next queued push can start the loop again.
    val notify = pendingNotifies.poll() ?: run {
      headlineShowing.set(false)
      return
    }
    showRocketHeadline(notify)
  }

  /**
   * Pushes waiting for a headline, shown in arrival order.
   */
  private val pendingNotifies = ConcurrentLinkedQueue<RocketReachLevelNotify>()
  private val headlineShowing = AtomicBoolean(false)

  private fun showRocketHeadline(notify: RocketReachLevelNotify) {
    // The view is built and added on the main dispatcher.
    launch(Dispatcher.Main) {
      val floatView = floatViewFactory.createFloatView(RocketHeadlineData(2, notify))?.also {
        // When the shown view removes itself, the flag is cleared and the next queued push is
        // shown, which drains the queue one view after another.
        it.setOnSelfRemovedCallback {
          Logger.i("tag_rocket_effect", "RocketHeadlineFloatView, onSelfRemovedCallback")
          headlineShowing.set(false)
          processRocketQueue()
        }
      }
      (floatView as? RocketHeadlineFloatView)?.let {
        Logger.i("tag_rocket_effect", "add RocketHeadlineFloatView")
        WindowManagerProxy.windowManager.addView(it)
      }
      // If no headline view was made, the flag is reset and the loop moves on, so one failed push
      // does not block the rest.
      if (floatView !is RocketHeadlineFloatView) {
        headlineShowing.set(false)
        processRocketQueue()
      }
    }
  }

  override suspend fun getRocketInfo(init: Boolean): Resource<RocketInfo> {
    val roomIdResult = RoomModule.getRoomIdResult()
    if (roomIdResult is Resource.Failure) {
      return roomIdResult
    }
    val roomId = (roomIdResult as Resource.Success<Long>).data
    // The init flag is sent as 1 or 0.
    val result = rocketHttpService.getRocketInfo(roomId, if (init) 1 else 0)

    val rocketInfo = when (result) {
      is Resource.Success -> result.data.data ?: return Resource.Failure(CommonDataNullError())
      is Resource.Failure -> return result
    }

    // 更新UI 数据
    withContext(coroutineContext) {
      // Level, coin total and thresholds are replaced together and then the panel is told to
      // redraw the level details from them.
      currentLevel = RocketLevel.fromLevel(rocketInfo.currLevel)
      coins = rocketInfo.currValue
      val map = HashMap<Int, RocketLevelInfo>()
      for (info in rocketInfo.levelInfo) {
        map[info.level] = info
      }
      levelInfos = map
      notifyResetLevel(currentLevel)
    }
    return Resource.Success(rocketInfo)
  }

  override suspend fun getRocketTopUser(level: RocketLevel): Resource<List<RocketRankUserInfo>> {
    val roomIdResult = RoomModule.getRoomIdResult()
    if (roomIdResult is Resource.Failure) {
      return roomIdResult
    }
    val roomId = (roomIdResult as Resource.Success<Long>).data
    return when (val result = rocketHttpService.getRocketTopUser(roomId, level.level)) {
      is Resource.Success -> Resource.Success(result.data.data ?: emptyList())
      is Resource.Failure -> result
    }
  }

  /**
   * Room-scoped listeners are added on entering a room and removed in onRoomLeave, so pushes are
   * received only while in a room.
   */
  override fun onRoomIn(uid: Long) {
    super.onRoomIn(uid)
    App.instance.networkService.addListener(rocketAddCoinsListener)
    App.instance.networkService.addListener(rocketUpgradeListener)
    App.instance.networkService.addListener(rocketLv2Listener)
    App.instance.networkService.addListener(rocketRewardListener)
  }

  override fun onRoomLeave(uid: Long) {
    super.onRoomLeave(uid)
    App.instance.networkService.removeListener(rocketAddCoinsListener)
    App.instance.networkService.removeListener(rocketUpgradeListener)
    App.instance.networkService.removeListener(rocketLv2Listener)
    App.instance.networkService.removeListener(rocketRewardListener)
  }

  override suspend fun downloadLaunchPadEffectPath(): Resource<WeFile> {
    val result = getDownloadManager().downloadResource(getDefaultLaunchPodPath(), priority = TaskPriority.HIGH, resType = RocketResType())
    val d = if (result is Resource.Success) result.data else null
    // Any download failure, including a success with null data, is reported as
    // CommonDataNullError.
    return if (d == null) Resource.Failure(CommonDataNullError()) else Resource.Success(d)
  }

  override suspend fun downloadLaunchPadRocketEffectPath(level: RocketLevel): Resource<WeFile> {
    val result = getDownloadManager().downloadResource(getLaunchPodPath(level), priority = TaskPriority.HIGH)
    val d = if (result is Resource.Success) result.data else null
    return if (d == null) Resource.Failure(CommonDataNullError()) else Resource.Success(d)
  }

  /**
   * Returns each level's coin threshold in the map's iteration order, which a HashMap does not
   * define as sorted; empty until getRocketInfo has run.
   */
  override fun getRocketLevelIds(): List<Long> {
    return levelInfos.map {
      it.value.coins
    }.toList()
  }

  /**
   * Unlike the other queries, this one does not need the current room id.
   */
  override suspend fun getRocketRewardRecord(page: Int, pageSize: Int): Resource<RocketRewardRecordRes> {
    return when (val result = rocketHttpService.getRocketRewardInfo(page, pageSize)) {
      is Resource.Success -> {
        val record = result.data.data
        if (record == null) Resource.Failure(CommonDataNullError()) else Resource.Success(record)
      }
      is Resource.Failure -> result
    }
  }

  private val floatViewFactory by LazyFactory.lazy { FloatViewFactory() }

  /**
   * Percent of the way from the previous level's threshold to this level's. With thresholds 1000
   * for level 1 and 5000 for level 2 and coins at 3000, level 2 gives (3000-1000)*100/(5000-1000)
   * = 50; level 1 has no level 0 entry, so the base is 0, giving 300, capped to 100.
   */
  override fun getProgress(level: RocketLevel): Int {
    // A level not in levelInfos, such as before getRocketInfo has loaded, reports 0.
    val levelInfo = levelInfos[level.level] ?: return 0
    val currentValue = levelInfo.coins
    val previousValue = levelInfos[level.level - 1]?.coins ?: 0L

    // Coins below the previous threshold give 0 instead of a negative percent.
    val percent = if (coins >= previousValue) {
      (coins - previousValue) * 100 / (currentValue - previousValue)
    } else {
      0L
    }

    return if (percent > 100) 100 else percent.toInt()
  }

  /**
   * Takes a raw level number, maps it to a RocketLevel and downloads that level's launch video,
   * returning null on any failure so callers can keep going without the effect.
   */
  private suspend fun getEffectPath(i: Int): WeFile? {
    val result = getDownloadManager().downloadResource(getLaunchPath(RocketLevel.fromLevel(i)), priority = TaskPriority.HIGH, resType = RocketResType())
    return if (result is Resource.Success) result.data else null
  }
}
