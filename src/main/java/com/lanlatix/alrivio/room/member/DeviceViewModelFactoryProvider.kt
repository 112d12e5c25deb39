/*
 * Supplies a fresh ViewModelFactory on every call, for use where a factory-producing lambda is
 * expected.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object DeviceViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
