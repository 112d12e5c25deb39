/*
 * Gives Uno screens one view model shared across the activity, and passes key presses to
 * subclasses only while the fragment is alive and isOwner() holds.
 */
package com.lanlatix.alrivio.uno.fragment

import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.uno.viewmodel.UnoViewModel

abstract class BaseUnoFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes){

    val unoViewModel by activityViewModels<UnoViewModel>()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (isFragmentAlive() && unoViewModel.isOwner()) {
            if (onUnoKeyDown(keyCode, event)) {
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Return true to consume the key; false lets BaseFragment handle it.
     */
    abstract fun onUnoKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
