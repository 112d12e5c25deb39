/*
 * Supplies a ViewModelProvider.Factory, creating a new ViewModelFactory on every invoke instead of
 * reusing one.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object MemberViewModelFactoryProvider : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory()
    }
}
