/*
 * Fragments defer to isFragmentAlive, a BaseActivity must be neither finishing nor destroyed, and
 * every other owner, including a plain activity, reports false.
 */
package com.lanlatix.alrivio.commonui.ext

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.lanlatix.frame.ext.isFragmentAlive
import com.lanlatix.alrivio.commonui.BaseActivity

fun LifecycleOwner.isAlive(): Boolean {
    return when (this) {
        is Fragment -> isFragmentAlive()
        is BaseActivity -> !this.isFinishing && !this.isDestroyed && this.application != null
        else -> false
    }
}
