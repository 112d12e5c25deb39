/*
 * Singleton supplier that builds a new ViewModelFactory each time it is invoked.
 */
package com.lanlatix.alrivio.room.gift.view

import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.room.viewmodel.ViewModelFactory

object AttrViewModelFactory : Function0<ViewModelProvider.Factory> {
  override fun invoke(): ViewModelProvider.Factory = ViewModelFactory()
}
