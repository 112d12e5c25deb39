/*
 * Hands a CoupleTypeData result to the implementer.
 */
package app.profile.action

import app.torlavel.CoupleTypeData

interface ResultCallback {
    fun onResult(data: CoupleTypeData)
}
