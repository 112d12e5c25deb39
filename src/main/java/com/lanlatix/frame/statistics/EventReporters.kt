package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.statistics.report.reportTo

/** BaseStatEvent's Firebase side: its events, with the session they belong to. */
object FirebaseReporter {
    @Volatile
    private var sessionId: Long = 0

    /** The session the following events belong to (sent as session_id; 0: none). */
    fun setSessionId(id: Long) {
        sessionId = id
    }

    fun report(eventId: String, bundle: Bundle) {
        val params = Bundle(bundle)
        if (sessionId != 0L) params.putString("session_id", sessionId.toString())
        reportTo(ReportType.FIREBASE, eventId, params)
    }
}

/** BaseStatEvent's Facebook side. */
object FacebookReporter {
    fun report(eventId: String, bundle: Bundle) {
        reportTo(ReportType.FACEBOOK, eventId, bundle)
    }
}
