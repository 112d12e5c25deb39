/*
 * Shows a floating window for the current room while the user is on a screen that is not the room
 * screen, and removes it when the room is left. init registers this manager for room events,
 * member role changes and activity lifecycle. After that, each activity resume decides whether to
 * add or hide the window. minimizeRoom asks for the overlay permission at most once, and sends the
 * settings-screen result back through the PermissionResultHandler that attachFloatView registered
 * for that activity. Clicking the window reopens the room route; its close button, or confirming
 * the kick-out dialog, leaves the room, clears music and reports a close stat.
 */
package com.lanlatix.alrivio.room.minimize.manager

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import app.room.minimize.MinimizeRoomItem
import app.toast2.Toaster
import app.view.ResourceUtils
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.frame.util.ActivityStateListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.runOnMainThread
import com.lanlatix.alrivio.commonui.BaseActivity
import com.lanlatix.frame.commonui.widget.CommonDialog
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.module.music.MusicModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.local.RoomLocalService
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.minimize.view.MinimizedRoomFloatView
import com.lanlatix.alrivio.room.sdk.service.roomService
import com.lanlatix.alrivio.room.stat.RoomBaseStatEvent
import floatview.FloatViewFactory
import roomevent.RoomEventListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.room.listener.MemberRoleListener

// 离开房间页面时展示房间悬浮窗
class MinimizeRoomManager : MinimizeRoomManager2, ActivityStateListener, MemberRoleListener, RoomEventListener {
    /**
     * One shared instance; null means nothing is added to the window manager. It is created and
     * removed only inside runOnMainThread blocks.
     */
    private var floatView: MinimizedRoomFloatView? = null
    private val floatViewFactory by lazy { FloatViewFactory() }
    /**
     * Keyed by activity. An entry is added in attachFloatView and held until detachFloatView
     * removes it.
     */
    private val resultHandlers: HashMap<Activity, PermissionResultHandler> = hashMapOf()

    override fun init() {
        RoomModule.addRoomListener(this)
        roomService().memberController.addListener(this)
        AppUtil.addActivityStateListener(this)
    }

    override fun attachFloatView(activity: BaseActivity) {
        val handler = PermissionResultHandler()
        // AndroidX only accepts registerForActivityResult before the activity is started, so
        // attachFloatView has to run early in the activity's life.
        handler.launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), handler)
        resultHandlers[activity] = handler
    }

    override fun detachFloatView(activity: BaseActivity) {
        resultHandlers.remove(activity)
    }

    /**
     * Possible outcomes: below API 23, with the permission already held, or once the tip has been
     * shown, onGranted runs at once. Otherwise a dialog decides, and the result comes later
     * through the handler or the negative button.
     */
    override fun minimizeRoom(activity: BaseActivity, onGranted: () -> Unit, onDenied: () -> Unit) {
        // Android6.0以下不需要权限
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            onGranted()
            return
        }
        if (Settings.canDrawOverlays(activity)) {
            onGranted()
            return
        }

        // 权限引导过，不再提示
        if (RoomLocalService.shownOverlayTip) {
            onGranted()
            return
        }
        // Set before the dialog is shown, so even a dialog dismissed without a choice counts as
        // shown and is never offered again.
        RoomLocalService.shownOverlayTip = true

        val dialog = CommonDialog.CommonDialogBuilder()
            .setTitle(
                ResourceUtils.getString(R.string.room_float_window_permission_request_title)
            )
            .setMessage(
                ResourceUtils.getString(R.string.room_float_window_permission_request_msg)
            )
            .setOnPositiveClick {
                // cancel if navigate to permission page not success
                val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                intent.data = Uri.parse("package:" + activity.packageName)

                // With no handler for this activity (never attached, or already detached) the
                // launcher is null, and the request ends in onDenied.
                val resultHandler = resultHandlers[activity]
                val launcher = resultHandler?.let {
                    // Overwrites any callbacks from an earlier request, so the latest minimizeRoom
                    // call receives the settings result.
                    it.onGranted = onGranted
                    it.onDenied = onDenied
                    it.launcher
                }
                if (launcher != null) {
                    launcher.launch(intent)
                } else {
                    onDenied()
                }
            }
            .setOnNegativeClick {
                Toaster.toastText(
                    ResourceUtils.getString(R.string.room_float_window_no_permission)
                )
                onDenied()
            }
            .setShowNegative(true)
            .build()
        dialog.show(activity.supportFragmentManager)
    }

    override fun dismissFloatView() {
        runOnMainThread {
            removeMinimizedRoomView()
        }
    }

    /**
     * Any activity resuming re-evaluates the window, so returning to the room screen hides it and
     * leaving that screen shows it.
     */
    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        updateFloatView(activity)
    }

    private fun updateFloatView(activity: Activity) {
        if (isMinimizable(activity)) {
            addMinimizedRoomView()
        } else {
            dismissFloatView()
        }
    }

    /**
     * False whenever there is no room detail. A null activity counts as minimizable, and a
     * room-route activity never does.
     */
    private fun isMinimizable(activity: Activity?): Boolean {
        val roomDetail = roomService().roomSession.getRoomDetail()
        val roomState = roomService().roomSession.getRoomState()

        if (roomDetail == null) {
            return false
        }

        return if (activity != null) {
            // 跳过房间Activity页面
            !roomActivityClassNames.contains(activity.javaClass.name)
        } else {
            true
        }
    }

    private fun addMinimizedRoomView() {
        runOnMainThread {
            // An existing view is only shown again, so its type stays as chosen when it was first
            // created.
            if (floatView != null) {
                floatView?.showFloatView()
                return@runOnMainThread
            }
            // 有悬浮窗权限时为1，否则为2
            val floatViewType = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                2
            } else if (Settings.canDrawOverlays(AppUtil.getContext())) {
                1
            } else {
                2
            }
            // Safe cast: if the factory returns another view type, floatView stays null, so
            // nothing is added and no listeners are set.
            floatView = floatViewFactory.createFloatView(
                MinimizeRoomItem(floatViewType)
            ) as? MinimizedRoomFloatView
            floatView?.let {
                WindowManagerProxy.windowManager.addView(it)
            }

            floatView?.setOnClickListener { v: View -> onMinimizedViewClick(v) }
            floatView?.setOnCloseClick {
                handleExitRoom(LeaveRoomReason.INITIATIVE)
            }
            floatView?.showFloatView()
        }
    }

    /**
     * Only acts while the window exists and is visible and the current activity is a
     * FragmentActivity; confirming the dialog leaves the room with KICK_OUT.
     */
    override fun onAdminIdChanged(adminId: Long) {
        runOnMainThread {
            if (floatView != null && floatView?.visibility == View.VISIBLE) {
                AppUtil.getCurrentActivity()?.let {
                    if (it !is FragmentActivity) return@runOnMainThread

                    val kickedOutDialog = CommonDialog.CommonDialogBuilder()
                        .setMessage(
                            ResourceUtils.getString(R.string.room_kick_out_tip)
                        )
                        .setOnPositiveClick { handleExitRoom(LeaveRoomReason.KICK_OUT) }
                        .build()
                    kickedOutDialog.show(it.supportFragmentManager, "KickedOutTipDialog")
                }
            }
        }
    }

    /**
     * Hidden before removal. Clearing the field lets the next addMinimizedRoomView build a fresh
     * view, and makes a repeated call do nothing.
     */
    private fun removeMinimizedRoomView() {
        floatView?.let {
            it.hideFloatView()
            // 从悬浮窗管理器中移除
            WindowManagerProxy.windowManager.removeView(it)
        }
        floatView = null
    }

    /**
     * Does nothing without a current activity or an owner uid. The mic mode picks the join source:
     * grab mode gives ROOM_LIST_MIC_GRAB, guess game gives GUESS_ANSWER, and any other mode, or a
     * null pair, gives MINIMIZED_ROOM.
     */
    private fun onMinimizedViewClick(v: View) {
        val openActivity: Activity? = AppUtil.getCurrentActivity()
        openActivity ?: return
        val ownerId = RoomModule.getOwnerUid()
        ownerId?.let {
            when (RoomModule.getMicModePair()?.first) {
                RoomMicMode.ROOM_MIC_MIC_GRAB_ROOM -> {
                    Router.build(openActivity, "/room")
                        .putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(it, JoinRoomFrom.ROOM_LIST_MIC_GRAB.from)
                        )
                        .start()
                }

                RoomMicMode.ROOM_MIC_GUESS_GAME -> {
                    Router.build(openActivity, "/room")
                        .putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(it, JoinRoomFrom.GUESS_ANSWER.from)
                        )
                        .start()
                }

                else -> {
                    Router.build(openActivity, "/room")
                        .putExtra(
                            "extra_enter_room_info",
                            EnterRoomInfo(it, JoinRoomFrom.MINIMIZED_ROOM.from)
                        )
                        .start()
                }
            }
        }
    }

    private fun handleExitRoom(leaveRoomReason: LeaveRoomReason) {
        MusicModule.clear()
        // Reported before leaving, so the room detail and its enter time are still readable.
        reportCloseRoomStat()
        // Leaving runs in a new coroutine on the UI dispatcher, while dismissFloatView below is
        // posted at once, so the window goes away without waiting for the leave to finish.
        CoroutineScope(Dispatcher.UI).launch {
            roomService().roomSession.tryLeaveRoom(leaveRoomReason)
        }
        // 退出后，立刻更新UI
        dismissFloatView()
    }

    override fun onOwnerIdChanged(ownerId: Long) {
    }

    override fun onRoomLeave(roomId: Long) {
        super.onRoomLeave(roomId)
        // Also reached after handleExitRoom has already dismissed the view; the second removal
        // does nothing because floatView is then null.
        dismissFloatView()
    }

    fun reportCloseRoomStat() {
        // A missing detail or enter time becomes 0, and no event is sent.
        val startTime =
            roomService().roomSession.getRoomDetail()?.getEnterTime() ?: 0L
        if (startTime > 0) {
            val event = RoomBaseStatEvent.create(CommonEventValue.Action.BTN_CLICK)
            event.btn.set(RoomBaseStatEvent.Btn.CLOSE_ROOM)
            event.result.set(RoomBaseStatEvent.Result.CLOSE)
            // Elapsed time since entering. For example, an enter time of 10000 with
            // elapsedRealtime at 70000 reports 60000; this is only meaningful if the enter time
            // uses the same clock.
            event.duration.set(SystemClock.elapsedRealtime() - startTime)
            event.send()
        }
    }

    // 跳过房间Activity页面
    companion object {
        /**
         * Filled once, when the class is loaded. If the route has no class, the set stays empty
         * and no activity is skipped.
         */
        private val roomActivityClassNames = hashSetOf<String>().apply {
            Router.getRouteClass("/room")?.let {
                add(it.name)
            }
        }
    }

    /**
     * One per attached activity. It holds the launcher and the callbacks of the latest request,
     * which minimizeRoom fills in.
     */
    internal class PermissionResultHandler : ActivityResultCallback<ActivityResult> {
        var launcher: ActivityResultLauncher<Intent>? = null
        var onGranted: (() -> Unit)? = null
        var onDenied: (() -> Unit)? = null

        /**
         * Ignores the result code and checks the permission directly, since the settings screen's
         * result does not decide which callback runs.
         */
        override fun onActivityResult(result: ActivityResult) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                onGranted?.invoke()
                return
            }

            if (Settings.canDrawOverlays(AppUtil.getContext())) {
                onGranted?.invoke()
            } else {
                onDenied?.invoke()
            }
        }
    }
}
