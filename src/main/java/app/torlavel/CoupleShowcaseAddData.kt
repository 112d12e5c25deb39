/*
 * A single-instance list entry that matches any new item that is this same object.
 */
package app.torlavel

import diff.DiffCallback

object CoupleShowcaseAddData : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        return newItem is CoupleShowcaseAddData
    }
}
