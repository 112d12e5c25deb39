/*
 * Wraps an activity or a fragment behind one sealed type, so picker code can get its context,
 * lifecycle owners, result caller, result registry and a name without caring which kind of host it
 * has. Each property is a getter that reads the underlying component at the time it is accessed.
 */
package com.lanlatix.alrivio.imageselect.util

import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultRegistry
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

sealed class ImageSelectHost {
    abstract val context: Context
    abstract val lifecycleOwner: LifecycleOwner
    abstract val viewLifecycleOwner: LifecycleOwner
    abstract val resultCaller: ActivityResultCaller
    abstract val resultRegistry: ActivityResultRegistry
    abstract val hostName: String

    /**
     * The activity serves as both the lifecycle owner and the view lifecycle owner, and it also
     * supplies the context and the result caller.
     */
    class ActivityHost(
        private val activity: AppCompatActivity
    ) : ImageSelectHost() {
        override val context: Context
            get() = activity
        override val lifecycleOwner: LifecycleOwner
            get() = activity
        override val viewLifecycleOwner: LifecycleOwner
            get() = activity
        override val resultCaller: ActivityResultCaller
            get() = activity
        override val resultRegistry: ActivityResultRegistry
            get() = activity.activityResultRegistry
        override val hostName: String
            get() = activity::class.java.simpleName
    }

    class FragmentHost(
        private val fragment: Fragment
    ) : ImageSelectHost() {
        /**
         * requireContext throws if the fragment is not attached, so read this only while it is
         * attached.
         */
        override val context: Context
            get() = fragment.requireContext()
        override val lifecycleOwner: LifecycleOwner
            get() = fragment
        /**
         * The fragment's view lifecycle owner throws if it is read before the view is created or
         * after it is destroyed.
         */
        override val viewLifecycleOwner: LifecycleOwner
            get() = fragment.viewLifecycleOwner
        override val resultCaller: ActivityResultCaller
            get() = fragment
        /**
         * The registry comes from the hosting activity, not from the fragment, and requireActivity
         * throws when the fragment is detached.
         */
        override val resultRegistry: ActivityResultRegistry
            get() = fragment.requireActivity().activityResultRegistry
        override val hostName: String
            get() = fragment::class.java.simpleName
    }
}
