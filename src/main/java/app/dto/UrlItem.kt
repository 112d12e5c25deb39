/*
 * Wraps a plain URL string as a DiffCallback list item.
 */
package app.dto

import diff.DiffCallback

class UrlItem(val url: String) : DiffCallback
