/*
 * A stateless producer that hands out a brand new ViewModelFactory every time it is invoked.
 */
package com.lanlatix.alrivio.room.chat

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object MemberViewModelFactory : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return ViewModelFactory()
    }
}
