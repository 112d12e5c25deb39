/*
 * Hands out a new ViewModelFactory on each call for lambda-based view model lookups.
 */
package com.lanlatix.alrivio.room.member

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
