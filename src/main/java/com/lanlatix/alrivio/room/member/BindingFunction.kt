/*
 * Lets an already inflated view be turned into its generated binding wherever a function is
 * expected.
 */
package com.lanlatix.alrivio.room.member

import android.view.View
import app.room.binding.FragmentRoomMemberInfoBinding

internal object BindingFunction : (View) -> FragmentRoomMemberInfoBinding {
    override fun invoke(p1: View): FragmentRoomMemberInfoBinding = FragmentRoomMemberInfoBinding.bind(p1)
}
