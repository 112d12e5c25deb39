/*
 * Reports app-launch milestones. Each foreground sends an enter-app event, a one-time first-open
 * event and a second-day event, and skipReport suppresses all three. The first-open and second-day
 * checks wait until a device id exists and keep their progress in AppPref flags. reportSecondDay
 * compares against the firstOpenTime that reportFirstOpen writes.
 */
package stat.events

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.stat.standard.StandardStatReporter
import com.lanlatix.frame.storage.sp.AppPref
import java.util.Calendar
import java.util.Date

fun onForeground(skipReport: Boolean) {
    reportEnterApp(skipReport)
    // reportFirstOpen must run before reportSecondDay: on the first foreground it stores
    // firstOpenTime, so the second-day check sees a day delta of 0 and sends nothing.
    reportFirstOpen(skipReport)
    reportSecondDay(skipReport)
}

fun reportEnterApp(skipReport: Boolean) {
    if (skipReport) {
        return
    }
    EnterAppEvent().send()
}

fun reportEnterHome() {
    EnterHomeEvent().send()
}

fun reportFirstOpen(skipReport: Boolean) {
    if (skipReport) {
        return
    }
    val deviceId = App.instance.deviceIdService.getDeviceId()
    if (deviceId.isEmpty()) {
        return
    }
    val appPref = AppPref
    if (appPref.firstOpenReported) {
        return
    }
    // The flag and time are saved before sending, so later foregrounds never send this event
    // again.
    appPref.firstOpenReported = true
    appPref.firstOpenTime = System.currentTimeMillis()
    FirstOpenAppEvent().send()
}

fun reportProfileComplete(type: String) {
    InitProfileCompleteEvent().send()
    StandardStatReporter.reportInitProfileComplete(type)
}

fun reportSecondDay(skipReport: Boolean) {
    if (skipReport) {
        return
    }
    val deviceId = App.instance.deviceIdService.getDeviceId()
    if (deviceId.isEmpty()) {
        return
    }
    val appPref = AppPref
    if (appPref.secondOpenReported) {
        return
    }
    val firstOpenTime = appPref.firstOpenTime
    val firstOpenDate = Date(firstOpenTime)
    val firstOpenCalendar = Calendar.getInstance()
    firstOpenCalendar.time = firstOpenDate

    val currentDate = Date()
    val currentCalendar = Calendar.getInstance()
    currentCalendar.time = currentDate

    val firstOpenDay = firstOpenCalendar.get(Calendar.DAY_OF_YEAR)
    val currentDay = currentCalendar.get(Calendar.DAY_OF_YEAR)

    // Across a year boundary the day of year restarts, so count the days left in the first year
    val delta = if (currentCalendar.get(Calendar.YEAR) != firstOpenCalendar.get(Calendar.YEAR)) {
        // Example: a first open on day 365 of a 365-day year and now day 1 of the next year gives
        // 1 + 365 - 365 = 1.
        currentDay + firstOpenCalendar.getActualMaximum(Calendar.DAY_OF_YEAR) - firstOpenDay
    } else {
        currentDay - firstOpenDay
    }

    val currentTime = System.currentTimeMillis()
    // Sends only on the next calendar day within 48 hours. Otherwise the flag stays false and the
    // check repeats on every foreground.
    if (currentTime - firstOpenTime < 48 * 60 * 60 * 1000L && delta == 1) {
        appPref.secondOpenReported = true
        OpenAppSecondDayEvent().send()
        StandardStatReporter.reportOpenAppSecondDay()
    }
}
