/*
 * Returns a new ViewModelFactory on every call, typed as a ViewModelProvider.Factory.
 */
package com.lanlatix.alrivio.room.operate

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object DeviceViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
