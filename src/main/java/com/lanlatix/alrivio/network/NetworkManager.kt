/*
 * Keeps a logged-in user's socket connection up and watched, and warns the user when it drops.
 * Monitoring starts from init (if already logged in) or onCodeSent, and stops in onVerifyFailed.
 * Socket-state, foreground and network callbacks all funnel into one guarded connect attempt. A
 * DISCONNECT shows a floating tip and starts a 20-second leave-channel timer. CONNECTED hides the
 * tip, cancels that timer, rejoins the channel and starts a self-rescheduling ping loop. Each ping
 * reports RTT, takes its next interval from the server, and releases media the server no longer
 * counts as in a room.
 */
package com.lanlatix.alrivio.network

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.network.ConnectStateListener
import com.lanlatix.frame.network.ISocket
import com.lanlatix.frame.network.stat.NetQualityStatEvent
import com.lanlatix.frame.util.postDelayed
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.room.data.JoinChannelReason
import com.lanlatix.frame.room.data.LeaveChannelReason
import com.lanlatix.frame.util.ActivityStateListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.NetworkStateListener
import com.lanlatix.frame.util.runOnUiThread
import com.lanlatix.frame.util.registerNetworkListener as startNetworkMonitor
import com.lanlatix.frame.util.unregisterNetworkListener as stopNetworkMonitor
import com.lanlatix.alrivio.App
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.set.SettingPref
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.lazyFactory
import floatparam.FloatViewParam
import floatview.FloatViewFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs coroutines on a SupervisorJob, so a failure in one (leave timer, rejoin, ping) does not
 * cancel the others.
 */
class NetworkManager : INetworkManager, AccountVerifyListener, ConnectStateListener, NetworkStateListener,
    ActivityStateListener, CoroutineScope by CoroutineScope(SupervisorJob() + Dispatcher.background()) {

    /**
     * Created when monitoring starts, and reported then dropped on verify failure; while null,
     * ping RTT samples and failures are not recorded.
     */
    private var qualityStatEvent: NetQualityStatEvent? = null
    /**
     * Non-null while a leave-channel timer is pending, so repeated DISCONNECT events do not stack
     * several timers.
     */
    private var reconnectJob: Job? = null

    /**
     * The anti-ban refresh is launched whether or not the user is logged in; monitoring starts
     * here only for an existing login.
     */
    override fun init(application: Application) {
        AccountModule.addLoginListener(this)
        if (AccountModule.isLoggedIn()) {
            startNetworkMonitoring()
        }
        launch(Dispatcher.background()) {
            App.instance.networkService.refreshNetAntiBan()
        }
    }

    private fun startNetworkMonitoring() {
        // The stat event is created before connecting, so the ping sent on the first CONNECTED
        // already has somewhere to record its RTT.
        qualityStatEvent = NetQualityStatEvent(NetQualityStatEvent.Action.RTT)
        App.instance.networkService.addConnectStateListener(this)
        connectSocketIfLoggedIn()
        AppUtil.registerAppStateListener(this)
        startNetworkMonitor(this)
    }

    private fun connectSocketIfLoggedIn() {
        // Connect only when logged in and in the foreground. A background attempt is only logged
        // and dropped, and onAppForeground retries it later.
        if (!AccountModule.isLoggedIn()) return
        if (AppUtil.isBackground()) {
            Logger.log(
                "tag_network",
                "socketConnect, background"
            )
            return
        }
        App.instance.networkService.connect()
    }

    override fun onCodeSent() {
        super.onCodeSent()
        startNetworkMonitoring()
    }

    override fun onVerifyCodeInput(code: String) {
        super.onVerifyCodeInput(code)
    }

    override fun onVerifyFailed() {
        // Undoes startNetworkMonitoring: stats are reported before the event is dropped, then the
        // socket is closed, listeners removed, the tip hidden and pings stopped.
        super.onVerifyFailed()
        qualityStatEvent?.report()
        qualityStatEvent = null
        SettingPref.emailStr = ""
        App.instance.networkService.disconnect(ISocket.CloseCode.NORMAL)
        App.instance.networkService.removeConnectStateListener(this)
        AppUtil.unregisterAppStateListener(this)
        stopNetworkMonitor(this)
        hideFloatView()
        cancelPing()
    }

    /**
     * Window add and remove go through the UI thread because socket callbacks and taps may arrive
     * on other threads.
     */
    private fun hideFloatView() = runOnUiThread {
        removeFloatView()
    }

    private var floatView: BaseFloatView? = null
    private fun postShowFloatView() {
        runOnUiThread {
            showFloatView()
        }
    }

    private val floatViewFactory by lazyFactory { FloatViewFactory() }

    private fun showFloatView() {
        // Returning early when a view already exists means repeated DISCONNECT events show only
        // one tip.
        if (floatView != null) {
            return
        }
        floatView = floatViewFactory.createFloatView(FloatViewParam(2, "network_disconnect_tip"))
        floatView?.setOnClickListener {
            onFloatViewClick(it)
        }

        floatView?.let {
            WindowManagerProxy.windowManager.addView(it)
        }
    }

    private fun removeFloatView() {
        // The reference is cleared only after removal, so a second hide does nothing.
        floatView?.let {
            WindowManagerProxy.windowManager.removeView(it)
            floatView = null
        }
    }

    private fun onFloatViewClick(view: View) {
        // Tapping the tip hides it and retries the connect under the same login and foreground
        // checks.
        hideFloatView()
        connectSocketIfLoggedIn()
    }

    override fun onConnectStateChanged(
        connectState: ISocket.ConnectState,
        reason: ISocket.ConnectStateReason
    ) {
        // Example: DISCONNECT at 0s then CONNECTED at 15s cancels the timer before it fires.
        // Staying disconnected makes leaveChannel(SOCKET_CLOSED) run at 20s.
        if (connectState == ISocket.ConnectState.DISCONNECT) {
            postShowFloatView()
            cancelPing()
            if (reconnectJob == null) {
                reconnectJob = launch {
                    delay(20 * 1000L) // wait for 20 seconds
                    RoomModule.leaveChannel(LeaveChannelReason.SOCKET_CLOSED)
                }
            }
        } else {
            // Every state other than DISCONNECT hides the tip, but only CONNECTED pings and
            // rejoins.
            hideFloatView()
            // 连接socket后自动做一次ping
            if (connectState == ISocket.ConnectState.CONNECTED) {
                // A delay of 0 posts the runnable at once; it pings and then reposts itself at
                // pingInterval.
                schedulePing(0)
                reconnectJob?.cancel()
                reconnectJob = null
                // The rejoin runs in its own coroutine, and a failure is only logged.
                launch {
                    val result = RoomModule.joinChannel(JoinChannelReason.SOCKET_RECONNECTED)
                    if (result is Resource.Failure) {
                        Logger.logError(TAG, "joinChannel failed", result)
                    }
                }
            }
        }
    }

    override fun onAppBackground() {
        super.onAppBackground()
    }

    override fun onAppForeground() {
        super.onAppForeground()
        connectSocketIfLoggedIn()
    }

    override fun onNetworkStateChanged(loginState: Boolean) {
        // Only true triggers a connect attempt; false is ignored.
        if (loginState) {
            connectSocketIfLoggedIn()
        }
    }

    companion object {
        private const val TAG = "tag_network"
        /**
         * Milliseconds between pings when the server gives no interval.
         */
        private const val DEFAULT_PING_INTERVAL = 10_000L
        private const val PTAG = "tag_ping"
    }

    /**
     * Replaced by each successful ping response and read when the runnable reposts, so a new
     * interval takes effect from the next cycle.
     */
    private var pingInterval: Long = DEFAULT_PING_INTERVAL
    /**
     * A single lazily created instance, so removeCallbacks can find the same Runnable that
     * postDelayed queued.
     */
    private val pingRunnable by lazy {
        Runnable {
            ping()
            schedulePing(pingInterval)
        }
    }
    private fun schedulePing(delayTime: Long) {
        // Removing first leaves at most one ping pending, even when CONNECTED arrives while the
        // loop is already running.
        removeCallbacks(pingRunnable)
        postDelayed(pingRunnable, delayTime)
    }

    private fun cancelPing() {
        removeCallbacks(pingRunnable)
    }

    private fun ping() {
        launch {
            // RTT is timed from before the request is built until the result arrives, so it
            // includes coroutine and parameter time.
            val startTimestamp = SystemClock.elapsedRealtime()
            val params = HashMap<Int, String>()

            // key 0: app in background ("0") or foreground ("1"), key 1: current room id
            params[0] = if (AppUtil.isBackground()) "0" else "1"

            val roomId = App.instance.mediaManager.getChannelId()
            // With no current channel, key 1 is sent as an empty string.
            params[1] = roomId?.toString() ?: ""
            val rtcSupport = App.instance.mediaManager.getRtcTypes()

            val result = pingSocketService.sendPing(PingReq(params, rtcSupport))
            Logger.logResult(PTAG, "ping res, ", result)
            if (result is Resource.Success) {
                qualityStatEvent?.addRtt(SystemClock.elapsedRealtime() - startTimestamp)
                val response = result.data.data
                pingInterval = response?.interval ?: DEFAULT_PING_INTERVAL
                // A missing response or roomId counts as 0, meaning the server holds no room. If
                // media still reports a channel, it is released.
                val serverRoomId = response?.roomId ?: 0L
                // 服务器已经离房，媒体还在房间中则离开
                if (serverRoomId == 0L) {
                    if (App.instance.mediaManager.getChannelId() != null) {
                        App.instance.mediaManager.release()
                    }
                }
            } else if (result is Resource.Failure) {
                // A failed ping leaves pingInterval unchanged, so the loop keeps its last
                // interval.
                qualityStatEvent?.addFailure()
            }
        }
    }

    /**
     * The ping API proxy is created once, on the first ping.
     */
    private val pingSocketService by lazy {
        App.instance.networkService.create(PingApi::class.java)
    }

    /**
     * These activity callbacks only delegate to the listener's default implementations.
     */
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) = super.onActivityCreated(activity, savedInstanceState)

    override fun onActivityStarted(activity: Activity) = super.onActivityStarted(activity)

    override fun onActivityResumed(activity: Activity) = super.onActivityResumed(activity)

    override fun onActivityPaused(activity: Activity) = super.onActivityPaused(activity)

    override fun onActivityStopped(activity: Activity) = super.onActivityStopped(activity)

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) = super.onActivitySaveInstanceState(activity, outState)

    override fun onActivityDestroyed(activity: Activity) = super.onActivityDestroyed(activity)
}
