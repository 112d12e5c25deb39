/*
 * Returns the fragment captured at construction, unchanged, on every call.
 */
package com.lanlatix.alrivio.room.attr.info

import androidx.fragment.app.Fragment

public class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
