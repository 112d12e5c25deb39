/*
 * Picks the ViewComponent's fragment as ViewModelStoreOwner, otherwise its activity; when neither
 * exists, the !! throws NullPointerException.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class ComponentViewModelOwner3(
    private val this_: ViewComponent
) : Function0<ViewModelStoreOwner> {

    override fun invoke(): ViewModelStoreOwner {
        return this_.getFragment() ?: this_.getActivity()!!
    }
}
