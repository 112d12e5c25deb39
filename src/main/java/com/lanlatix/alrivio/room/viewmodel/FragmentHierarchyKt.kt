package com.lanlatix.alrivio.room.viewmodel

import androidx.fragment.app.Fragment

/**
 * Walks up the fragment hierarchy and returns the nearest ancestor whose class is exactly [parentClass],
 * or null if there is none or this fragment is not attached.
 */
fun Fragment.findParentFragment(parentClass: Class<out Fragment>): Fragment? {
    // A fragment that is not added, is detached or has no context stops the walk and returns null.
    return if (isAdded && !isDetached && context != null) {
        val parentFragment = parentFragment ?: return null
        // Needs an exact class match, so a subclass of parentClass is skipped and the walk
        // continues upward.
        if (parentFragment::class.java == parentClass) {
            parentFragment
        } else {
            parentFragment.findParentFragment(parentClass)
        }
    } else {
        null
    }
}
