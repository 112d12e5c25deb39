/*
 * Base fragment for a room screen of a given RoomType: the host activity forwards new intents,
 * motion, back, focus and memory events into these hooks. Leaving is passed back to that activity
 * through RoomLeaveCallback.
 */
package com.lanlatix.alrivio.room

import android.content.Intent
import android.view.MotionEvent
import androidx.annotation.LayoutRes
import com.lanlatix.frame.room.data.LeaveRoomReason
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.module.room.data.RoomType
import app.room.leave.RoomLeaveCallback

abstract class BaseRoomFragment(val roomType: RoomType, @LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

    abstract fun handleNewIntent(intent: Intent?)

    /**
     * Returns false unless overridden, so by default the fragment claims no event;
     * onGenericMotionEvent behaves the same way.
     */
    open fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    open fun onGenericMotionEvent(event: MotionEvent?): Boolean {
        return false
    }

    open fun onBackPressed() {
    }

    abstract fun onRoomMinimize(block: (Boolean) -> Unit)

    abstract fun onRoomClose(block: (Boolean) -> Unit)

    open fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    open fun onTrimMemory(level: Int) {
    }

    /**
     * 退出房间
     * @param reason leave reason
     */
    fun exitRoom(reason: LeaveRoomReason = LeaveRoomReason.INITIATIVE, withConfirm: Boolean = true) {
        // The as? cast gives null when the activity is missing or does not implement
        // RoomLeaveCallback; both branches then do nothing.
        val callback = activity as? RoomLeaveCallback
        if (withConfirm) {
            callback?.requestLeaveRoom(reason)
        } else {
            callback?.onLeaveRoom(reason)
        }
    }
}
