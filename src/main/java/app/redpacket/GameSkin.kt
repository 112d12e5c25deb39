/*
 * Diffable option pairing a numeric value, an icon resource and selection state.
 */
package app.redpacket

import diff.DiffCallback

open class GameSkin(
    open val value: Int,
    open val resId: Int,
    open var isSelected: Boolean
) : DiffCallback
