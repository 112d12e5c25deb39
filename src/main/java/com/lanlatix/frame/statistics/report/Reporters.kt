package com.lanlatix.frame.statistics.report

import android.os.Bundle
import app.log.Logger
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.statistics.ReportType
import com.lanlatix.frame.statistics.StatisticsConfig
import com.lanlatix.frame.statistics.BaseStatEvent
import app.frame.base.stat.StatisticsStatConfig
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.concurrent.ConcurrentHashMap

/** Sends events to one place (an analytics SDK, the app's server). */
fun interface EventReporter {
    fun report(eventName: String, params: Bundle)
}

private val reporters = ConcurrentHashMap<ReportType, EventReporter>()

/** Makes [reporter] the one that events for [type] go to. */
fun registerReporter(type: ReportType, reporter: EventReporter) {
    reporters[type] = reporter
}

@Volatile
private var configProvider: (() -> StatisticsConfig)? = null

@Volatile
private var config: StatisticsConfig? = null

/**
 * Gives the statistics the app's config, made on the first event: from then on events carry the
 * user's common parameters, and Firebase and Facebook get a reporter unless one was registered.
 */
fun setReporterProvider(provider: () -> StatisticsConfig) {
    configProvider = provider
    config = null
    BaseStatEvent.setInitiator { StatisticsStatConfig(checkNotNull(currentConfig())) }
}

/** Hands an event, with its parameters as they are, to the reporter of [type] alone. */
fun reportTo(type: ReportType, eventName: String, params: Bundle) {
    currentConfig()
    reporters[type]?.report(eventName, params)
}

private fun currentConfig(): StatisticsConfig? = config ?: synchronized(reporters) {
    config ?: configProvider?.invoke()?.also { created ->
        config = created
        val context = created.context()
        reporters.putIfAbsent(ReportType.FIREBASE, EventReporter { name, params ->
            FirebaseAnalytics.getInstance(context).logEvent(name, params)
        })
        reporters.putIfAbsent(ReportType.FACEBOOK, EventReporter { name, params ->
            AppEventsLogger.newLogger(context).logEvent(name, params)
        })
    }
}

/** The user's parameters that every event carries, from the app's config. */
private fun Bundle.putCommon(config: StatisticsConfig) {
    putString("uid", config.uid.toString())
    putString("local_uid", config.localUid())
    putString("country_code", config.country())
    putString("language_code", config.languageCode)
    putString("device_id", config.deviceId())
    putString("app_channel", config.channel())
    putString("flavor", config.flavorCode())
    config.gender()?.let { putString("gender", it.toString()) }
    config.micMode()?.let { putString("mic_mode", it.toString()) }
    config.roomOwnerUid()?.let { putString("room_owner_uid", it.toString()) }
}

/**
 * Hands an event to the reporter of each of [types], off the main thread. A type without a
 * reporter is skipped, and so is APPFLY while the app's attribution is off; every event is also
 * written to the log.
 */
fun reportEvent(eventName: String, params: Bundle, types: List<ReportType>) {
    Dispatcher.background().execute {
        val config = try {
            currentConfig()
        } catch (e: Exception) {
            Logger.e("tag_stat", "statistics config failed", e)
            null
        }
        val sent = Bundle(params)
        config?.let { sent.putCommon(it) }
        Logger.d("tag_stat", "eventName:$eventName, types:$types, params:$sent")
        types.forEach { type ->
            if (type == ReportType.APPFLY && config?.isAttributionDisabled() == true) return@forEach
            reporters[type]?.report(eventName, sent)
        }
    }
}
