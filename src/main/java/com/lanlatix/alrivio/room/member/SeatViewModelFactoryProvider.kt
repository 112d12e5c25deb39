/*
 * Returns a fresh ViewModelFactory on every call; no factory instance is shared between callers.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object SeatViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
