/*
 * Gives every AgencyInfoProvider two extension functions whose empty bodies never invoke their
 * callbacks.
 */
package app.agency

import anchor.data.AgencyInfo

fun AgencyInfoProvider.observeAgencyInfo(callback: (AgencyInfo?) -> Unit) {
    // Default no-op.
}

fun AgencyInfoProvider.fetchAgencyInfo(uid: Long, callback: (uid: Long, AgencyInfo?) -> Unit) {
    // Default no-op.
}
