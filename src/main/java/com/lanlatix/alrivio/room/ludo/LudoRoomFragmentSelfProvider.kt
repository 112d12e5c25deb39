/*
 * Returns the same fragment it was built with on every call.
 */
package com.lanlatix.alrivio.room.ludo

import androidx.fragment.app.Fragment

class LudoRoomFragmentSelfProvider(
    private val thisViewModels: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = thisViewModels
}
