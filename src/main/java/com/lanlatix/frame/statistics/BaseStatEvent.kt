/*
 * Collects analytics event parameters into a per-event Bundle and hands it to the Firebase and/or
 * Facebook reporters on the background dispatcher. Subclasses write parameters through
 * ParamSetter, which queues each write as a background task. report() also runs in a background
 * task: it adds user fields from StatConfig, then the shared device and app fields. setInitiator
 * must be called before the first report, because StatConfig is built lazily from it.
 */
package com.lanlatix.frame.statistics

import android.os.Bundle
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.getNetworkType
import com.lanlatix.frame.util.AppInfo
import app.frame.base.device.DeviceInfo
import app.log.Logger
import com.lanlatix.frame.statistics.EventAction as StatAction
import app.frame.base.stat.StatConfig
import app.frame.base.stat.StatEvent

/**
 * 常规统计基类
 * 子类可通过 [ParamSetter] 设置事件参数。
 *
 * 以下参数为统计基类强制统一处理
 * - action
 * - uid
 * - language_code
 * - country_code
 * - network_type
 * - device_id
 * - event_time
 * - app_channel
 * - os
 * - os_version
 * - api_level
 * - device_name
 * - device_type
 * - resolution
 * - version_code
 * - version_name
 */
abstract class BaseStatEvent(override val eventId: String) : StatEvent {

    companion object {

        /**
         * Built once and shared by every event; it also reads statConfig. Because putAll runs last
         * in buildBundle, these keys overwrite any same-named keys a subclass set.
         */
        private val commonBundle: Bundle by lazy {
            Bundle().apply {
                putString("app_channel", statConfig.appChannel)
                putString("os", DeviceInfo.getOs())
                putString("os_version", DeviceInfo.getOsVersion())
                putString("api_level", DeviceInfo.getApiLevel().toString())
                putString("device_name", DeviceInfo.getDeviceName())
                putString("device_type", DeviceInfo.getDeviceType())
                putString("resolution", DeviceInfo.getResolution())
                AppInfo.run {
                    putString("version_code", getVersionCode().toString())
                    putString("version_name", getVersionName())
                }
            }
        }

        private var configInitiator: (() -> StatConfig)? = null

        /**
         * The initiator runs on first access and its result is kept, so a later setInitiator has
         * no effect; if no initiator was set, !! throws.
         */
        private val statConfig: StatConfig by lazy {
            val initiator = configInitiator
            initiator!!()
        }

        fun setInitiator(initiator: () -> StatConfig) {
            configInitiator = initiator
        }

        fun setFirebaseSessionId(id: Long) {
            FirebaseReporter.setSessionId(id)
        }
    }

    /**
     * Subclasses override this to pick destinations; report() checks membership once per reporter,
     * so a repeated entry still sends only once.
     */
    open val reportTypes: List<ReportType> = listOf(ReportType.FIREBASE)
    /**
     * One Bundle per event instance, seeded with the action value. Parameter writes, removals and
     * buildBundle all mutate this same instance.
     */
    private val bundle by lazy {
        Bundle().also {
            it.putString("action", action.value)
        }
    }

    /**
     * The write is not applied immediately, so it reaches the bundle only if its task runs before
     * the report task reads it.
     */
    private fun putStringAsync(key: String, value: String) {
        Dispatcher.background().execute(Runnable {
            bundle.putString(key, value)
        })
    }

    private fun removeStringAsync(key: String) {
        Dispatcher.background().execute(Runnable {
            bundle.remove(key)
        })
    }

    inner class ParamSetter(private val key: String) {

        private var value: Any? = null

        fun clear() {
            removeStringAsync(key)
        }

        /**
         * A null removes the key; a StatAction is stored by its value string, and anything else by
         * toString(), for example 3 becomes "3".
         */
        fun setValue(value: Any?) {
            if (value == null) {
                clear()
            } else {
                if (value is StatAction) {
                    putStringAsync(key, value.value)
                } else {
                    putStringAsync(key, value.toString())
                }
            }
            this.value = value
        }

        /**
         * Returns the enclosing event so calls can chain, as in setter.with(3).report().
         */
        fun with(value: Any?): BaseStatEvent {
            setValue(value)
            return this@BaseStatEvent
        }
    }

    override fun report() {
        Dispatcher.background().execute(Runnable {
            val bundle = buildBundle()
            if (reportTypes.contains(ReportType.FIREBASE)) {
                FirebaseReporter.report(eventId, bundle)
            }
            if (reportTypes.contains(ReportType.FACEBOOK)) {
                FacebookReporter.report(eventId, bundle)
            }
            Logger.d("tag_stat", "eventId:$eventId, bundle:$bundle")
        })
    }

    /**
     * Returns the shared bundle, not a copy, so each report refreshes event_time and network_type
     * and keeps earlier parameters.
     */
    protected open fun buildBundle(): Bundle {
        bundle.run {
            putString("uid", statConfig.uid.toString())
            putString("language_code", statConfig.languageCode)
            putString("country_code", statConfig.countryCode)
            putString("network_type", getNetworkType())
            putString("device_id", statConfig.deviceId)
            putString("event_time", System.currentTimeMillis().toString())
            putAll(commonBundle)
        }
        return bundle
    }
}
