/*
 * Lazily supplies the host activity's default ViewModelProvider.Factory. The activity is resolved
 * at invocation, and requireActivity throws if the fragment is not attached then.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
