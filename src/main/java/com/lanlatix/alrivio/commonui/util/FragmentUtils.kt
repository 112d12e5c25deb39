package com.lanlatix.alrivio.commonui.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

object FragmentUtils {
    /**
     * The fragment added under [tag] anywhere in the activity: its own fragment manager first, then
     * the child fragment managers of its fragments, depth first.
     */
    fun findFragmentByTag(activity: FragmentActivity, tag: String): Fragment? =
        findIn(activity.supportFragmentManager, tag)

    private fun findIn(manager: FragmentManager, tag: String): Fragment? {
        manager.findFragmentByTag(tag)?.let { return it }
        manager.fragments.forEach { fragment ->
            if (fragment.isAdded) findIn(fragment.childFragmentManager, tag)?.let { return it }
        }
        return null
    }
}
