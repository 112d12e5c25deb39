/*
 * Supplies the application-wide AndroidViewModelFactory for a fragment, looking up its activity's
 * application only when invoked.
 */
package com.lanlatix.alrivio.room.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ParentFactoryPromise(
    private val fragment: Fragment
) : () -> ViewModelProvider.AndroidViewModelFactory {

    override fun invoke(): ViewModelProvider.AndroidViewModelFactory {
        // Throws IllegalStateException if the fragment has no activity, so invoke only while
        // attached.
        return ViewModelProvider.AndroidViewModelFactory.getInstance(
            fragment.activity?.application
                ?: error("ViewModel can be accessed only when Fragment is attached")
        )
    }
}
