/*
 * Binds an already inflated View to an InputBoxBinding, imported under the
 * FragmentRoomBottomOperateBinding alias.
 */
package com.lanlatix.alrivio.room.operate

import android.view.View
import app.room.binding.InputBoxBinding as FragmentRoomBottomOperateBinding

internal object BottomOperateBindingReference : (View) -> FragmentRoomBottomOperateBinding {
    override fun invoke(p0: View): FragmentRoomBottomOperateBinding = FragmentRoomBottomOperateBinding.bind(p0)
}
