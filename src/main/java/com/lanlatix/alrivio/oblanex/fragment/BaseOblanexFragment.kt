/*
 * Gives Oblanex screens one key path: a key goes to the subclass hook first, and falls back to the
 * base handling when the hook declines or no game is loaded.
 */
package com.lanlatix.alrivio.oblanex.fragment

import android.view.KeyEvent
import androidx.annotation.LayoutRes
import androidx.fragment.app.activityViewModels
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.oblanex.viewmodel.OblanexViewModel

abstract class BaseOblanexFragment(@LayoutRes layoutRes: Int) : BaseFragment(layoutRes) {

    /**
     * Scoped to the activity, so every Oblanex fragment in it shares this one instance.
     */
    val oblanexViewModel: OblanexViewModel by activityViewModels()

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (isFragmentAlive() && oblanexViewModel.isGameLoaded()) {
            if (onOblanexKeyDown(keyCode, event)) return true
        }
        return super.onKeyDown(keyCode, event)
    }

    abstract fun onOblanexKeyDown(keyCode: Int, event: KeyEvent?): Boolean
}
