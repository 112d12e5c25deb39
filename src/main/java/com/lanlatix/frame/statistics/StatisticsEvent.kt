package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.statistics.report.reportEvent

/**
 * An analytics event: its name, its [action] and the parameters set through [EventParam]s,
 * reported by [send] to the places of [reportTypes].
 */
abstract class StatisticsEvent(private val name: String) {
    abstract val action: EventAction

    private val params = LinkedHashMap<String, String>()

    open fun eventName(): String = name

    /** Where the event goes; [ReportType.FIREBASE] unless the event says otherwise. */
    open fun reportTypes(): List<ReportType> = listOf(ReportType.FIREBASE)

    /** One parameter of the event, under [key]. A null value removes it. */
    inner class EventParam(val key: String) {
        fun setValue(value: Any?) {
            synchronized(params) {
                when (value) {
                    null -> params.remove(key)
                    is EventAction -> params[key] = value.value
                    else -> params[key] = value.toString()
                }
            }
        }

        fun set(value: Any?) = setValue(value)

        /** `param[value]`: sets it, the form that WalletActivity writes. */
        operator fun get(value: Any?) = setValue(value)

        /** The parameter itself, for callers that write `event.key().set(x)`. */
        operator fun invoke(): EventParam = this
    }

    /** Sets several parameters at once. */
    fun addParams(values: Map<String, Any?>) {
        values.forEach { (key, value) -> EventParam(key).setValue(value) }
    }

    /** The parameters as sent: the action and every parameter set. */
    fun toBundle(): Bundle = Bundle().apply {
        putString("action", action.value)
        synchronized(params) { params.forEach { (key, value) -> putString(key, value) } }
    }

    /** Reports the event with the parameters set so far. */
    fun send() {
        reportEvent(eventName(), toBundle(), reportTypes())
    }

    fun report() = send()

    override fun toString(): String = "${eventName()}(${toBundle()})"
}
