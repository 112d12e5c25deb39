/*
 * Exposes one string property, crashReportJson, stored through the "crash_report" preference
 * service under a fixed key.
 */
package com.lanlatix.frame.crash.report

import preference.CachedPreferenceService

object CrashPref : CachedPreferenceService({ "crash_report" }) {

    var crashReportJson by PrefFlagProperty("key_crash_report_json", "")
}
