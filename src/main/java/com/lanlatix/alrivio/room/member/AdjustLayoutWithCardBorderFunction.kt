/*
 * Forwards a Boolean callback to the fragment's card-border layout adjustment.
 */
package com.lanlatix.alrivio.room.member

internal class AdjustLayoutWithCardBorderFunction(private val fragment: RoomMemberInfoFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) = fragment.adjustLayoutWithCardBorder(value)
}
