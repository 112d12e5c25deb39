/*
 * Sealed base for the topic list rows, so every implementation must live in this package and
 * module.
 */
package moment2

import diff.DiffCallback

sealed interface MomentItem : DiffCallback
