package com.lanlatix.alrivio.room.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import com.lanlatix.frame.mvvm.view.ViewComponent
import com.lanlatix.frame.mvvm.viewmodel.createViewModelLazy

/**
 * The view model [VM] held by the nearest ancestor fragment of class [F] (the activity's when the
 * component sits in none): the comps inside a chat room page share ChatRoomFragment's ChatRoomViewModel.
 * The owner is looked up again each time the store is needed (ParentFragmentOwnerProducer).
 */
inline fun <reified VM : ViewModel, reified F : Fragment> ViewComponent.parentFragmentViewModels(): Lazy<VM> =
    createViewModelLazy(VM::class, ParentFragmentStoreProducer(ParentFragmentOwnerProducer(this, F::class.java)), null)
