/*
 * Sealed diffable list entry; subclasses must share this package and module.
 */
package app.redpacket

import diff.DiffCallback

sealed class ListItem : DiffCallback
