/*
 * Diffable section heading holding only a display name.
 */
package app.redpacket

import diff.DiffCallback

data class RedPacketConfigTitle(val name: String) : DiffCallback
