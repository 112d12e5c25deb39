package app.agency

import anchor.data.AgencyInfo

interface AgencyInfoProvider {

    /**
     * The callback repeats the uid alongside the info, which may be null.
     */
    fun getAgencyInfo(uid: Long, callback: (uid: Long, AgencyInfo?) -> Unit)
}
