/*
 * Marker type for theme items that take part in diff callbacks.
 */
package theme

import diff.DiffCallback

interface ThemeDiffItem : DiffCallback
