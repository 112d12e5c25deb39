/*
 * Removes deprecated app events and deprecated event parameters, following a restrictive-data
 * setting read from the fetched app settings. enable() turns filtering on and then calls
 * loadConfig(), which parses the setting's JSON into per-event parameter rules and a set of
 * deprecated event names. Both remove methods read that shared state and do nothing until enable()
 * has run. Each method returns early once CrashShieldHandler marks the object as crashing.
 */
package analytics

import androidx.annotation.RestrictTo
import com.facebook.appevents.AppEvent
import com.facebook.internal.FetchedAppSettingsManager
import org.json.JSONObject
import com.facebook.FacebookSdk
import com.facebook.internal.Utility
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppEventFilter {

    /**
     * One rule per event key in the config that is not flagged deprecated; cleared and rebuilt on
     * each load that parses.
     */
    private val rules: MutableList<DeprecatedParamRule> = mutableListOf()

    /**
     * Filled by loadConfig with events flagged is_deprecated_event and read by
     * removeDeprecatedEvents.
     */
    private val deprecatedEvents: MutableSet<String> = mutableSetOf()

    private var enabled: Boolean = false

    @JvmStatic
    fun enable() {
        // Once CrashShieldHandler marks this class as crashing, every entry point returns early. Errors
        // go to CrashShieldHandler instead of propagating.
        if (CrashShieldHandler.isObjectCrashing(AppEventFilter::class.java)) {
            return
        }
        try {
            // Set before loading, so filtering is on even if loadConfig returns early, with
            // whatever rules exist at that point.
            enabled = true
            loadConfig()
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedParams(parameters: MutableMap<String, String>, eventName: String) {
        if (CrashShieldHandler.isObjectCrashing(AppEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) return

            // Iterate over a copy of the keys so removing from parameters inside the loop cannot
            // throw ConcurrentModificationException.
            val keys: List<String> = ArrayList(parameters.keys)
            // Snapshot of rules, since loadConfig may clear and refill the list.
            val deepCopyList: List<DeprecatedParamRule> = ArrayList(rules)

            for (rule in deepCopyList) {
                // Example: a rule for "purchase" with params [a, b] turns parameters {a, c} of a
                // "purchase" event into {c}, and other events are untouched.
                if (rule.eventName == eventName) {
                    for (key in keys) {
                        if (rule.params.contains(key)) {
                            parameters.remove(key)
                        }
                    }
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppEventFilter::class.java)
        }
    }

    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<AppEvent>) {
        if (CrashShieldHandler.isObjectCrashing(AppEventFilter::class.java)) {
            return
        }
        try {
            if (!enabled) {
                return
            }
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                if (deprecatedEvents.contains(iterator.next().name)) {
                    // Removing through the iterator edits the list in place without a
                    // ConcurrentModificationException.
                    iterator.remove()
                }
            }
        } catch (t: Throwable) {
            CrashShieldHandler.handleThrowable(t, AppEventFilter::class.java)
        }
    }

    @Synchronized
    fun loadConfig() {
        if (CrashShieldHandler.isObjectCrashing(this)) {
            return
        }
        try {
            // With no settings available, the existing rules and deprecated events stay as they
            // are.
            val settings = FetchedAppSettingsManager.queryAppSettings(FacebookSdk.getApplicationId(), false)
                ?: return

            val eventsConfigString = settings.restrictiveDataSetting

            if (eventsConfigString != null && eventsConfigString.isNotEmpty()) {
                // Invalid JSON throws here, before rules are cleared, and the Exception catch
                // keeps the previous rules.
                val eventsConfigJson = JSONObject(eventsConfigString)
                rules.clear()
                for (eventName in eventsConfigJson.keys()) {
                    // A value that is not an object makes getJSONObject throw, which ends the load
                    // with rules holding only the events read so far.
                    val eventConfig = eventsConfigJson.getJSONObject(eventName) ?: continue
                    // 收集命中的废弃事件
                    if (eventConfig.optBoolean("is_deprecated_event")) {
                        // Deprecated events get no parameter rule, because the whole event is
                        // dropped instead.
                        deprecatedEvents.add(eventName)
                        continue
                    }

                    val params = mutableListOf<String>()

                    val deprecatedParams = eventConfig.optJSONArray("deprecated_param")

                    val deprecatedParamRule =
                        DeprecatedParamRule(eventName, params)

                    if (deprecatedParams != null) {
                        deprecatedParamRule.params = Utility.convertJSONArrayToList(deprecatedParams)
                    }
                    // Without deprecated_param the rule keeps its empty list and removes nothing.
                    rules.add(deprecatedParamRule)
                }
            }
        } catch (ignored: Exception) {
        } catch (t: Throwable) {
            // JSON parse errors are Exceptions and are swallowed above. Only other Throwables
            // reach CrashShieldHandler.
            CrashShieldHandler.handleThrowable(t, this)
        }
    }

    class DeprecatedParamRule(val eventName: String, var params: List<String>)
}
