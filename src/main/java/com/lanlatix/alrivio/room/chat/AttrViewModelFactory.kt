/*
 * Produces a new ViewModelFactory instance on every invocation and keeps no state between calls.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object AttrViewModelFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory()
    }
}
