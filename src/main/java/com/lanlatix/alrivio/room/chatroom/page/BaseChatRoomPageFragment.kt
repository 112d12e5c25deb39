/*
 * Base for chat room page fragments. Subclasses handle new launch intents, expose bottom operate
 * item views and seat views by uid, and react to room close and minimize requests through the
 * callbacks passed in. The base class routes leaving the room to the host activity and forwards
 * touch dispatch events to TouchDispatchHelper with itself as the target.
 */
package com.lanlatix.alrivio.room.chatroom.page

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import androidx.annotation.LayoutRes
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchHelper
import com.lanlatix.frame.commonui.widget.floatview.view.TouchDispatchListener
import com.lanlatix.alrivio.room.operate.BottomOperateHost
import com.lanlatix.alrivio.room.operate.BottomOperateItem
import app.room.leave.RoomLeaveCallback

abstract class BaseChatRoomPageFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes), BottomOperateHost, TouchDispatchListener {

    /**
     * 处理新的启动 Intent
     */
    abstract fun handleNewIntent(intent: Intent?)

    /**
     * 退出房间
     */
    fun exitRoom(reason: LeaveRoomReason = LeaveRoomReason.INITIATIVE, withCallback: Boolean = true) {
        // 通知 Activity 退出房间
        if (withCallback) {
            // When withCallback is true, the host is asked through requestLeaveRoom; otherwise
            // onLeaveRoom is called directly. If the activity does not implement
            // RoomLeaveCallback, neither happens and the call does nothing.
            val activity = activity as? RoomLeaveCallback
            activity?.requestLeaveRoom(reason)
        } else {
            val activity = activity as? RoomLeaveCallback
            activity?.onLeaveRoom(reason)
        }
    }

    /**
     * 获取按钮视图
     */
    abstract override fun getOperateItemById(item: BottomOperateItem): View?

    /**
     * 房间关闭回调
     */
    abstract fun onRoomClose(onClose: (Boolean) -> Unit)

    /**
     * 房间最小化回调
     */
    abstract fun onRoomMinimize(onMinimize: (Boolean) -> Unit)

    /**
     * 触摸事件分发回调
     */
    override fun onTouchDispatchEvent(event: MotionEvent?) {
        TouchDispatchHelper.dispatch(this, event)
    }

    /**
     * 获取座位视图
     */
    abstract fun getSeatViewByUid(uid: Long): View?
}
