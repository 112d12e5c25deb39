package crashconfig

/**
 * What the app may change in crash reporting. Every member has a default, so an implementation
 * overrides only what it changes.
 */
interface CrashConfigurable {
    /** Off: no crash handler is installed and no saved crash is reported. */
    fun isEnabled(): Boolean = true

    /** Longest stack trace text kept in one report, in characters. */
    fun maxStackLength(): Int = 8000

    /** How long the main thread may stay unresponsive before it counts as an ANR, in ms. */
    fun anrTimeoutMs(): Long = 5000L
}
