/*
 * A stateless empty-row marker; as an object, every use is one shared instance.
 */
package app.profile.data

import diff.DiffCallback

object ProfileEmptyItemData: DiffCallback
