/*
 * Creates a new ViewModelFactory on every invocation, with no state kept between calls.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal class AttrViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory()
    }
}
