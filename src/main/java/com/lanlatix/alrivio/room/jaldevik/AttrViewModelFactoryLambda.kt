/*
 * Hands out a new ViewModelFactory as a ViewModelProvider.Factory on every invocation and keeps no
 * state between calls.
 */
package com.lanlatix.alrivio.room.jaldevik

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

internal object AttrViewModelFactoryLambda : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
