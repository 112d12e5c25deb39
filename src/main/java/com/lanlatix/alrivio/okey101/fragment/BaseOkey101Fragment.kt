/*
 * Routes key presses to the subclass's onOkey101KeyDown only while the fragment is alive and its
 * view model reports the room ready; otherwise the parent handler takes them. handleNewIntent is
 * an empty hook that subclasses may override.
 */
package com.lanlatix.alrivio.okey101.fragment

import android.content.Intent
import android.view.KeyEvent
import androidx.annotation.LayoutRes
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.okey101.viewmodel.BaseOkey101ViewModel

/**
 * [BaseOkey101ViewModel]基础Fragment
 *
 */

abstract class BaseOkey101Fragment<VM : BaseOkey101ViewModel<*>>(@LayoutRes layoutId: Int) :
        BaseFragment(layoutId) {
    abstract val okey101ViewModel: VM

    open fun handleNewIntent(intent: Intent?) {}

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (!isFragmentAlive() || !okey101ViewModel.isRoomReady) {
            return super.onKeyDown(keyCode, event)
        }
        // The parent handler runs only if the subclass returns false.
        return onOkey101KeyDown(keyCode, event) || super.onKeyDown(keyCode, event)
    }

    abstract fun onOkey101KeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
