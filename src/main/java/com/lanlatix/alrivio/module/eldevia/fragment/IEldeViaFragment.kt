package com.lanlatix.alrivio.module.eldevia.fragment

import androidx.annotation.LayoutRes
import com.lanlatix.alrivio.commonui.BaseFragment

/**
 * The mic grab game page as the room page hosts it (route "/eldevia"): the room hands it what its
 * exit and room info buttons do.
 */
abstract class IEldeViaFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {
    private var exitRoomAction: (() -> Unit)? = null
    private var showRoomInfoAction: (() -> Unit)? = null

    /** Run by the page's exit button; null until the room sets it. */
    protected val doExitRoom: (() -> Unit)? get() = exitRoomAction

    /** Run by the page's room info button; null until the room sets it. */
    protected val doShowRoomInfo: (() -> Unit)? get() = showRoomInfoAction

    fun setDoExitRoom(action: () -> Unit) {
        exitRoomAction = action
    }

    fun setDoShowRoomInfo(action: () -> Unit) {
        showRoomInfoAction = action
    }
}
