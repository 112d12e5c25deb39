/*
 * Returns a new ViewModelFactory each time it is invoked, with nothing cached.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal class MemberViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory()
    }
}
