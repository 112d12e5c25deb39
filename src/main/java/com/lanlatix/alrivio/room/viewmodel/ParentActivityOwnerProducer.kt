package com.lanlatix.alrivio.room.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Uses the nearest ancestor fragment of [parentClass] as the owner, falling back to the fragment's activity.
 */
class ParentActivityOwnerProducer(
    private val fragment: Fragment,
    private val parentClass: Class<out Fragment>
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Throws NullPointerException if no ancestor matches and the fragment has no activity.
        return fragment.findParentFragment(parentClass) ?: fragment.activity!!
    }
}
