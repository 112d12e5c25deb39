/*
 * Central access point for party activities. It wraps the square activity HTTP API, keeps the
 * official config in a ten-minute cache, and reacts to two server push URIs. Reward pushes open a
 * dialog on the top activity, but only for the current user. Startup pushes become a system
 * notification, but only while the app is in the background. Both push listeners are registered
 * when the manager is constructed, so creating the manager is enough to start handling them.
 */
package com.lanlatix.alrivio.party.manager

import app.square.SquareActivityApi as PartyActivityHttpService
import party.activity.ActivityRewardNotify
import party.activity.ActivityStartupNotify
import party.activity.CloseSquareActivityReq
import party.activity.CreatePartyActivityReq
import party.activity.PartyActivityListRes
import party.activity.PartyActivityOfficialConfigRes
import party.activity.PartyActivitySubscribeInfo
import party.activity.SubscribePartyActivityReq
import party.activity.UpdatePartyActivityReq
import android.os.SystemClock
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.alrivio.module.party.data.PartyActivityConfigInfo
import com.lanlatix.alrivio.module.party.data.PartyActivityStatusInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.party.R
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.data.PushMessageType
import kotlinx.coroutines.launch
import app.push.PushNotification
import pushdata.PushMessage
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import app.view.ResourceUtils
import app.net.ApiResponse
import party.list.PartyRewardImages

class PartyActivityManager : BaseFrame<BaseView>(), PartyActivityManager2 {
    /**
     * Created on first use, so no service is built until a request method is called.
     */
    private val partyActivityHttpService by lazy { App.instance.networkService.createService(PartyActivityHttpService::class.java) }
    /**
     * The last fetched config, or null before any fetch or after a success that returned no data.
     * Only getPartyActivityOfficialConfig writes it.
     */
    override var config: PartyActivityOfficialConfigRes? = null
        private set
    /**
     * elapsedRealtime at the last successful config fetch. Because it is monotonic, changes to the
     * wall clock cannot stretch or shorten the cache window.
     */
    private var lastConfigFetchTime: Long = 0

    private val rewardNotifyListener = RewardNotifyListener()

    inner class RewardNotifyListener: UriSubscriber<ActivityRewardNotify>() {
        override val uri: String = "SQUARE_ACTIVITY_REWARD_NOTIFY"

        // Drops null payloads, so onReceive always gets a non-null notify.
        override fun filter(data: ActivityRewardNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: ActivityRewardNotify) {
            handleActivityReward(data)
        }
    }

    private val startupNotifyListener = StartupNotifyListener()

    inner class StartupNotifyListener: UriSubscriber<ActivityStartupNotify>() {
        override val uri: String = "SQUARE_ACTIVITY_STARTUP_NOTIFY"

        // Same null check as the reward listener; only non-null startup payloads reach
        // handleActivityStartup.
        override fun filter(data: ActivityStartupNotify?): Boolean {
            return data != null
        }

        override fun onReceive(data: ActivityStartupNotify) {
            handleActivityStartup(data)
        }
    }

    /**
     * Registration happens once per instance, right after the listener fields above are
     * initialised, which property order guarantees.
     */
    init {
        App.instance.networkService.subscribe(rewardNotifyListener)
        App.instance.networkService.subscribe(startupNotifyListener)
    }

    override suspend fun closeSquareActivity(activityId: Long): Resource<ApiResponse<Boolean>> {
        return partyActivityHttpService.closeSquareActivity(CloseSquareActivityReq(activityId = activityId))
    }

    override suspend fun getSquareActivityView(activityId: Long): Resource<ApiResponse<PartyActivitySubscribeInfo>> {
        return partyActivityHttpService.getSquareActivityView(activityId)
    }

    override suspend fun createSquareActivity(info: PartyActivityConfigInfo): Resource<ApiResponse<Any>> {
        return partyActivityHttpService.createSquareActivity(CreatePartyActivityReq(configInfo = info))
    }

    override suspend fun updateSquareActivity(activityId: Long, info: PartyActivityConfigInfo): Resource<ApiResponse<Any>> {
        return partyActivityHttpService.updateSquareActivity(UpdatePartyActivityReq(activityId = activityId, configInfo = info))
    }

    override suspend fun getPartyActivityOfficialConfig(useCache: Boolean): Resource<PartyActivityOfficialConfigRes> {
        val cache = config
        val now = SystemClock.elapsedRealtime()
        // The cache is valid for 600,000 ms. If the fetch time was 1,000,000 and now is 1,500,000,
        // the difference of 500,000 returns the cache; at 1,700,000 it refetches. useCache=false
        // always goes to the network.
        if (useCache && cache != null && (now - lastConfigFetchTime < 10 * 60 * 1000L)) {
            return Resource.Success(cache)
        }
        val res = partyActivityHttpService.getSquareConfigInfo()
        return when(res) {
            is Resource.Success -> {
                // A success with null data clears the cache and still stamps the time. The caller
                // gets a DownloadError failure, and the next cached call refetches because config
                // is null.
                config = res.value.data
                lastConfigFetchTime = SystemClock.elapsedRealtime()
                config?.let { Resource.Success(it) } ?: Resource.Failure(DownloadError())
            }
            is Resource.Failure -> res
        }
    }

    override suspend fun subscribeSquareActivity(activityId: Long, subscribe: Boolean): Resource<ApiResponse<Boolean>> {
        return partyActivityHttpService.subscribeSquareActivity(SubscribePartyActivityReq(activityId = activityId, subscribe = subscribe))
    }

    override suspend fun getSquareActivityPreviewList(type: Int): Resource<ApiResponse<List<PartyActivityStatusInfo>>> {
        return partyActivityHttpService.getSquareActivityPreviewList(type)
    }

    override suspend fun getRoomActivityView(roomId: Long): Resource<ApiResponse<PartyActivityStatusInfo>> {
        return partyActivityHttpService.getRoomActivityView(roomId)
    }

    override suspend fun getSquareActivityList(): Resource<ApiResponse<PartyActivityListRes>> {
        return partyActivityHttpService.getSquareActivityList()
    }

    private fun handleActivityReward(notify: ActivityRewardNotify) {
        // Runs on the main dispatcher, because the dialog and the fragment manager must be used on
        // the UI thread.
        launch(Dispatcher.main()) {
            // If the top activity is not a FragmentActivity, there is no place to attach the
            // dialog, and the reward is not shown.
            val fragmentManager = (AppUtil.getTopActivity() as? FragmentActivity)?.supportFragmentManager ?: return@launch
            // Rewards addressed to another user, or with empty text, are ignored.
            if (notify.rewardUid != ProfileModule.instance.selfUserId || notify.rewardText.isEmpty()) {
                return@launch
            }
            CommonDialog.CommonDialogBuilder()
                .setHeaderImage(PartyRewardImages.rewardHeaderImage)
                .setMessage(notify.rewardText)
                .setCancelable(false)
                .build()
                .show(fragmentManager, "ActivityRewardDialog")
        }
    }

    private fun handleActivityStartup(notify: ActivityStartupNotify) {
        // In the foreground, a startup push produces nothing here.
        if (AppUtil.isAppBackground()) {
            // The channel is created before posting, so the notification has a channel to use on
            // platforms that require one.
            NotificationUtil.createNotificationChannel("notification.activity")
            val curTimestamp = System.currentTimeMillis()
            val push = PushMessage(
                curTimestamp,
                PushMessageType.ACTIVITY.type,
                notify.creatorNick,
                ResourceUtils.getString(R.string.party_activity_start_desc, notify.topic),
                null,
                "wenext://lama/party/party_detail?extra_activity_id=${notify.activityId}",
                HashMap<String, String>().apply {
                    // The creator's cover is passed as the notification's large icon URL.
                    put("large_icon_url", notify.creatorCover)
                }
            )
            NotificationUtil.showPushNotification(PushNotification(push, "notification.activity"))
        }
    }
}
