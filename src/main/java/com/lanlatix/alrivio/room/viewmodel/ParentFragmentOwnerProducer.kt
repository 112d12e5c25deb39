package com.lanlatix.alrivio.room.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

/**
 * Uses the nearest ancestor fragment of [parentClass] as the owner, falling back to the component's activity owner.
 */
class ParentFragmentOwnerProducer(
    private val component: ViewComponent,
    private val parentClass: Class<out Fragment>
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        // Falls back to the activity owner when the component has no fragment or no ancestor
        // matches; a null activity owner throws.
        return component.fragment?.findParentFragment(parentClass) ?: component.activity!!
    }
}
