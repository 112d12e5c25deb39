/*
 * Supplies the component's fragment as ViewModelStoreOwner, otherwise its activity, and throws if
 * both are null.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.mvvm.view.ViewComponent

class ViewComponentOwnerProvider(private val viewComponent: ViewComponent) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return viewComponent.getFragment() ?: viewComponent.getActivity()!!
    }
}
