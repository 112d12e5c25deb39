package com.lanlatix.alrivio.ralsatra.fragment

import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.alrivio.ralsatra.viewmodel.RalsatraViewModel
import com.lanlatix.alrivio.commonui.BaseFragment

abstract class BaseRalsatraFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

    val ralsatraViewModel: RalsatraViewModel by activityViewModels()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Ralsatra key handling runs only for the host of a ready fragment; otherwise, or when
        // unhandled, the key falls through to the default handling.
        if (isFragmentAlive() && ralsatraViewModel.isCurrentUserHost() && onRalsatraKeyDown(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Return true to consume the key; false passes it on to the base handling.
     */
    abstract fun onRalsatraKeyDown(keyCode: Int, event: KeyEvent?): Boolean

}
