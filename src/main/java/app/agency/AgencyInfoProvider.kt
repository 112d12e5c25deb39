package app.agency

import anchor.data.AgencyInfo

interface AgencyInfoProvider {

    /**
     * The callback repeats the uid alongside the info, which may be null.
     */
    fun getAgencyInfo(uid: Long, callback: (uid: Long, AgencyInfo?) -> Unit) {}

    /**
     * Whether the user is an anchor (agency host). Hosts that know it override this and answer
     * after calling super; by default nothing is known and nothing is answered.
     */
    fun checkIsAnchor(callback: (isAnchor: Boolean) -> Unit) {}
}
