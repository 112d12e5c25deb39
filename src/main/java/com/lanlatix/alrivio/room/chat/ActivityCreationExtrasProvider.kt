/*
 * Supplies CreationExtras for a view model scoped to the fragment's host activity. It uses the
 * given producer when one was passed and the activity's defaults otherwise.
 */
package com.lanlatix.alrivio.room.chat

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasProducer = extrasProducer
        // The elvis fallback runs only when no producer was given. requireActivity throws if the
        // fragment is detached at call time.
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
