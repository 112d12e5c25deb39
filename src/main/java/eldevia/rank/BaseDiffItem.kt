/*
 * Sealed base that makes the rank list's item types implement DiffCallback comparisons.
 */
package eldevia.rank

import diff.DiffCallback

sealed class BaseDiffItem : DiffCallback
